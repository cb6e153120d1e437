/*
 * Binds each fixture to a card showing both teams' logos and names, the start time, the full-time
 * score once finished, a no-odds notice, and a horizontal 3D carousel of the fixture's odds
 * markets driven by OddsAdapter2. The adapter holds a single PagerSnapHelper and attaches it to
 * each carousel as that carousel is bound. The card's button gets a DialogClickListener built from
 * this adapter and the fixture.
 */
package app.odds.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.datepicker.DialogClickListener
import app.odds.ui.FixtureCallbacks
import app.ui.adapters.BaseRecyclerAdapter
import app.ui.adapters.BaseViewHolder
import androidx.recyclerview.widget.PagerSnapHelper

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.cymerix.winnerodds.bwayoddsmaster.R
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.Fixture
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import com.tuyenmonkey.mkloader.MKLoader

import motion.MotionTransitionListenerStub

class FixtureListAdapter constructor(val matches:List<*>, context: Context,val callBacks: FixtureCallbacks) : BaseRecyclerAdapter() {

    /**
     * SnapHelper detaches from its previous RecyclerView when it is attached to another, so only
     * the most recently bound carousel snaps page by page.
     */
    val snapHelper = PagerSnapHelper()

    val expandedStates:HashMap<Int, Boolean> = HashMap()

    /**
     * Each call resets expandedStates for keys 0 through matches.size inclusive, one more than the
     * item count; with three matches, keys 0 to 3 are set to false.
     */
    override fun getItemCount(): Int {
         for (i in 0..matches.size)
             expandedStates[i]=false
        return matches.size
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder as FixtureViewHolder
        // The element is cast to Fixture, so matches must hold only that type.
        val fixture = matches[position] as Fixture
        var itemView = viewHolder.itemView
        val homeTeamIV  = itemView.findViewById<ImageView>(R.id.homeTeamIV)
        val visitorTeamIV  = itemView.findViewById<ImageView>(R.id.visitorTeamIV)
        val homeTeamTV  = itemView.findViewById<TextView>(R.id.homeTeamTV)
        val visitorTeamTV = itemView.findViewById<TextView>(R.id.visitorTeamTV)
        val dateTV = itemView.findViewById<TextView>(R.id.dateTV)
        val progressBar = itemView.findViewById<MKLoader>(R.id.progressBar)
        val motionLayout = itemView.findViewById<MotionLayout>(R.id.match_container)
        val noOddsTV = itemView.findViewById<TextView>(R.id.noOddsTV)
        val scoreTV = itemView.findViewById<TextView>(R.id.scoreTV)
        val btn = itemView.findViewById<Button>(R.id.button)
        val noOddsAnim = itemView.findViewById<LottieAnimationView>(R.id.noOddsAnim)
        // Progress 0 puts a recycled card back at the start of its motion, and the stub listener
        // replaces any listener set on an earlier bind.
        motionLayout.setProgress(0f)
        motionLayout.setTransitionListener(MotionTransitionListenerStub())

        // Only fixtures with odds set up the horizontal 3D carousel; others clear it.
        if (fixture.odds.data.isNotEmpty())
        {
            // A new layout manager and OddsAdapter2 are created on every bind, so a recycled
            // carousel never keeps another fixture's markets.
            itemView.findViewById<CarouselRecyclerview>(R.id.oddsRV).apply {
                layoutManager = LinearLayoutManager(itemView.context,LinearLayoutManager.HORIZONTAL,false)
                adapter = OddsAdapter2(itemView.context , fixture.odds.data)
                set3DItem(true)
                snapHelper.attachToRecyclerView(this)

            }
        }
        else itemView.findViewById<CarouselRecyclerview>(R.id.oddsRV).adapter = null
        Glide.with(itemView.context).load(fixture.localTeam.data.logo_path).into(homeTeamIV)
        Glide.with(itemView.context).load(fixture.visitorTeam.data.logo_path).into(visitorTeamIV)
        homeTeamTV.text = fixture.localTeam.data.name
        visitorTeamTV.text = fixture.visitorTeam.data.name
        // Keeps the first 16 characters of date_time; a shorter string throws
        // StringIndexOutOfBoundsException.
        var forDate = fixture.time.starting_at.date_time.substring(0,16)
        dateTV.text = forDate
        // Only status "FT" shows the score. INVISIBLE keeps the score's space, so the card layout
        // does not shift.
        if (fixture.time.status == "FT")
        {  scoreTV.text = fixture.scores.ft_score.toString()
           scoreTV.visibility = View.VISIBLE
        }
        else
        { scoreTV.visibility = View.INVISIBLE}
        // The notice is shown by raising its elevation and giving it white text. It is hidden with
        // zero elevation and transparent text rather than by changing its visibility.
        if (fixture.odds.data.isEmpty())
        {
            noOddsTV.elevation = 25f
            noOddsTV.setTextColor(itemView.resources.getColor(R.color.white))
        }
        else
            {
                noOddsTV.elevation = 0f
            noOddsTV.setTextColor(Color.TRANSPARENT)
        }
            btn.setOnClickListener(DialogClickListener(this, 1, fixture))
    }


    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_match,parent,false)
        return FixtureViewHolder(itemView)
    }

}
