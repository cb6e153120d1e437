/*
 * Runs one adapter in two modes fixed by the constructor. A list of OddsData gives mode 0: one row
 * per OddsData, each with a horizontal, page-snapping nested list of its bookmakers. A single
 * OddsData gives mode 1: one row per bookmaker, each with a vertical nested list of that
 * bookmaker's odds. onCreateViewHolder, onBindViewHolder and getItemCount all branch on the stored
 * viewType and cast data to match, so the mode and the data shape must agree.
 */
package app.odds.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.BaseRecyclerAdapter
import app.ui.adapters.BaseViewHolder
import androidx.recyclerview.widget.PagerSnapHelper
import com.cymerix.winnerodds.bwayoddsmaster.R
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.OddsData

class OddsAdapter : BaseRecyclerAdapter {

    /**
     * Chosen by the constructor, 0 for a list and 1 for a single OddsData; RecyclerView's own
     * viewType argument is not used to pick the layout.
     */
    val viewType: Int
    val data: Any

    constructor(data: OddsData, context: Context) : super() {
        this.viewType = 1
        this.data = data
    }

    constructor(data: List<*>, context: Context) : super() {
        this.viewType = 0
        this.data = data
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        // Branches on the field, not the parameter, so every row in one adapter gets the same
        // layout.
        return when (this.viewType) {
            0 -> {
                AllOddsViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_all_odds, parent, false)
                )
            }

            else -> {
                InnerOddsViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.inner_item_all_odds_4_items, parent, false)
                )
            }
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as AllOddsViewHolder

                // A new snap helper is made on each bind, so each binding of a row attaches a
                // fresh one.
                val linearSnapHelper = PagerSnapHelper()

                val model = (data as List<OddsData>)[position]

                val view = holder.itemView
                view.apply {
                    val bookMakerNameTV = findViewById<TextView>(R.id.bookCategory)
                    val categoryOddsRV = findViewById<RecyclerView>(R.id.categoryOddsRV)

                    val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    categoryOddsRV.apply {
                        layoutManager = linearLayoutManager
                        // attachToRecyclerView throws if the RecyclerView already has a fling
                        // listener, as it does when a recycled row is bound again, so the listener
                        // is cleared first.
                        onFlingListener = null
                    }
                    linearSnapHelper.attachToRecyclerView(categoryOddsRV)

                    bookMakerNameTV.text = model.name

                    categoryOddsRV.apply {
                        adapter = BookMakerOddsAdapter(
                            context = holder.itemView.context,
                            bookMakers = model.bookmaker.data,
                            label = model.name
                        )
                    }
                }
            }

            else -> {
                holder as InnerOddsViewHolder

                val model = data as OddsData
                // In mode 1 the adapter position indexes the bookmaker list directly, matching
                // getItemCount.
                val item = model.bookmaker.data[position]

                val view = holder.itemView

                view.apply {
                    val bookMakerNameTV = findViewById<TextView>(R.id.bookMakerName)
                    val optionsOddsRV = findViewById<RecyclerView>(R.id.innerItemsForMultiOdds)
                    val lastUpdateTV = findViewById<TextView>(R.id.lastUpdateTV)

                    // Uses the first odds entry only; an empty odds list throws here.
                    val lastUpdate = item.odds.data[0].last_update.date
                    // Keeps the first 19 characters of the timestamp, and throws if the string is
                    // shorter than that.
                    val dateTimeString = lastUpdate.substring(0, 19)
                    val textToShow = "Last Update: $dateTimeString"

                    lastUpdateTV.text = textToShow

                    optionsOddsRV.layoutManager = LinearLayoutManager(context)

                    bookMakerNameTV.text = item.name
                    optionsOddsRV.adapter = OddsAdapter2(
                        name = model.name,
                        items = item.odds.data
                    )
                }
            }
        }
    }


    /**
     * Mode 0 counts OddsData entries and mode 1 counts bookmakers, the same shapes
     * onBindViewHolder indexes.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                (data as List<OddsData>).size
            }

            else -> {
                (data as OddsData).bookmaker.data.size
            }
        }
    }
}
