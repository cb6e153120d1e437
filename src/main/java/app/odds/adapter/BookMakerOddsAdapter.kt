/*
 * Shows one bookmaker per row for a single betting market, with a two-outcome or three-outcome row
 * layout chosen from the market label given to the constructor. getItemViewType turns that label
 * into a view type, onCreateViewHolder inflates the layout for it, and onBindViewHolder fills the
 * row from the entry's odds list: the bookmaker name, the time of the last update, and each
 * outcome's label, value and probability. Because the label never changes within an adapter, all
 * rows of one instance share one layout. A label not in the table maps to an empty layout, and
 * nothing is bound into it.
 */
package app.odds.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.adapters.BaseRecyclerAdapter
import app.ui.adapters.BaseViewHolder

import com.cymerix.winnerodds.bwayoddsmaster.R
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.BookMakerData

/**
 * Elements of bookMakers are cast to BookMakerData on each bind, so the list must hold only that
 * type. label is matched exactly, case included, against the market names in getItemViewType.
 */
class BookMakerOddsAdapter constructor(val bookMakers: List<*>, context: Context,val  label: String) : BaseRecyclerAdapter() {

    override fun getItemCount(): Int {
        return bookMakers.size
    }
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from one another.
     */
    companion object{
        const val THREE_ITEMS = 3
        const val TWO_ITEMS = 2
        const val EMPTY = 4
    }

    /**
     * The position is ignored, so the result depends only on label. For example "Double Chance"
     * gives THREE_ITEMS (3) and "Asian Handicap" gives TWO_ITEMS (2). A name absent from the
     * table, or one that differs only in case, gives EMPTY (4).
     */
    override fun getItemViewType(position: Int): Int {
        return when(label)
        {
            "Home win both halves" ->  TWO_ITEMS
            "Asian Handicap" -> TWO_ITEMS
            "Over/Under" -> TWO_ITEMS
            "Asian Handicap First Half" -> TWO_ITEMS
            "Away Team Highest Scoring Half" -> THREE_ITEMS
            "To Win Either Half" -> TWO_ITEMS
            "Win To Nil" ->  TWO_ITEMS
            "Asian Total Corners" ->  TWO_ITEMS
            "Handicap Result" ->  THREE_ITEMS
            "Away win both halves" ->  TWO_ITEMS
            "Both Teams To Score" ->  TWO_ITEMS
            "Double Chance - 2nd Half" -> THREE_ITEMS
            "Team To Score First" -> THREE_ITEMS
            "2-Way Corners" -> TWO_ITEMS
            "Win to Nil - Away" -> TWO_ITEMS
            "3Way Result 1st Half" -> THREE_ITEMS
            "Double Chance" -> THREE_ITEMS
            "Both Teams To Score - 1st Half" -> TWO_ITEMS
            "Highest Scoring Half" -> THREE_ITEMS
            "Goal Line" -> TWO_ITEMS
            "Away Odd/Even" -> TWO_ITEMS
            "Home/Away" -> TWO_ITEMS
            "Draw No Bet" -> TWO_ITEMS
            "To Miss A Penalty" -> TWO_ITEMS
            "1st Half Corners" -> THREE_ITEMS
            "Late Goal" -> TWO_ITEMS
            "Number of Goals in Match" -> THREE_ITEMS
            "1st Half Asian Corners" -> TWO_ITEMS
            "Odd/Even 1st Half" -> TWO_ITEMS
            "Home Odd/Even" -> TWO_ITEMS
            "10 Minute Result" -> THREE_ITEMS
            "3Way Result 2nd Half" -> THREE_ITEMS
            "To Score A Penalty" -> TWO_ITEMS
            "3Way Result" -> THREE_ITEMS
            "Both Teams To Score - 2nd Half" -> TWO_ITEMS
            "Home Team Highest Scoring Half" -> THREE_ITEMS
            "Corners 1x2" -> THREE_ITEMS
            "Clean Sheet - Away" -> TWO_ITEMS
            "Clean Sheet - Home" -> TWO_ITEMS
            "Handicap Result 1st Half" -> THREE_ITEMS
            "1st Half Goal Line" -> TWO_ITEMS
            "Total Goal Minutes" -> THREE_ITEMS
            "Team To Score Last" -> THREE_ITEMS
            "Away Team Score a Goal" -> TWO_ITEMS
            "Odd/Even 2nd Half" -> TWO_ITEMS
            "Corners Over Under" -> THREE_ITEMS
            "Own Goal" -> TWO_ITEMS
            "Odd/Even" -> TWO_ITEMS
            "Home Team Score a Goal" -> TWO_ITEMS
            "Early Goal" -> TWO_ITEMS
            "1st Half Handicap" -> THREE_ITEMS
            "Win Both Halves" -> THREE_ITEMS
            "First 10 min Winner" -> TWO_ITEMS
            "Double Chance - 1st Half" -> THREE_ITEMS
            else -> EMPTY
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
       // Both casts run before the view type is checked. The holder is always a CategoryViewHolder
       // because onCreateViewHolder creates only those, and the element must be a BookMakerData
       // even for an EMPTY row.
       val viewHolder = holder as CategoryViewHolder
       val quary = bookMakers[position] as BookMakerData
       when(viewHolder.itemViewType)
       {
          // Rows of unknown markets get nothing from the entry.
          EMPTY -> {}
           TWO_ITEMS ->{
               val itemMarket = viewHolder.itemView.findViewById<TextView>(R.id.bookMakerName)
               val items2label1 = viewHolder.itemView.findViewById<TextView>(R.id.items2label1)
               val items2Return1 = viewHolder.itemView.findViewById<TextView>(R.id.items2Return1)
               val items2Per1 = viewHolder.itemView.findViewById<TextView>(R.id.items2Per1)
               // In the two-outcome layout the second outcome's label, value and probability go
               // into the views with ids items2ReturnA, items2ReturnB and items2ReturnC, in that
               // order.
               val items2Return2 = viewHolder.itemView.findViewById<TextView>(R.id.items2ReturnA)
               val items2Return3 = viewHolder.itemView.findViewById<TextView>(R.id.items2ReturnB)
               val items2Per2 = viewHolder.itemView.findViewById<TextView>(R.id.items2ReturnC)
               val lastUpdateTV = viewHolder.itemView.findViewById<TextView>(R.id.lastUpdateTV)
               itemMarket.text = quary.name
               // Each outcome fills its slot only when the list holds that index. Slots without an
               // entry are left empty, so a recycled row keeps nothing of the previous bookmaker.
               listOf(items2label1, items2Return1, items2Per1, items2Return2, items2Return3, items2Per2, lastUpdateTV).forEach { it.text = "" }
               if (quary.odds.data.size > 0)
               {
                   // Only the first outcome's last_update is shown. substring keeps the first 19
                   // characters, so a shorter date string throws StringIndexOutOfBoundsException
                   // and a longer one loses its tail.
                   var strLastUpdate = quary.odds.data[0].last_update.date.substring(0,19)
                   lastUpdateTV.text = "Last Update: "+ strLastUpdate
                   items2label1.text = quary.odds.data[0].label
                   items2Return1.text = quary.odds.data[0].value.toString()
                   items2Per1.text = quary.odds.data[0].probability
               }
               // The second outcome is filled only when at least two exist; entries past the
               // second are not shown in this layout.
               if (quary.odds.data.size > 1)
               {
                   items2Return2.text = quary.odds.data[1].label
                   items2Return3.text = quary.odds.data[1].value.toString()
                   items2Per2.text = quary.odds.data[1].probability

               }
           }

           // The three-outcome layout has its own label and percent views for each slot. Its
           // values reuse the ids items2ReturnA, items2ReturnB and items2ReturnC for the first,
           // second and third outcome.
           THREE_ITEMS ->{
               val itemMarket = viewHolder.itemView.findViewById<TextView>(R.id.bookMakerName)
               val items3label1 = viewHolder.itemView.findViewById<TextView>(R.id.label1)
               val items3label2 = viewHolder.itemView.findViewById<TextView>(R.id.labelx)
               val items3label3 = viewHolder.itemView.findViewById<TextView>(R.id.label2)
               val items3Return1 = viewHolder.itemView.findViewById<TextView>(R.id.items2ReturnA)
               val items3Return2 = viewHolder.itemView.findViewById<TextView>(R.id.items2ReturnB)
               val items3Return3 = viewHolder.itemView.findViewById<TextView>(R.id.items2ReturnC)
               val items3Per1 = viewHolder.itemView.findViewById<TextView>(R.id.homeOddsPercentTV)
               val items3Per2 = viewHolder.itemView.findViewById<TextView>(R.id.drawOddsPercentTV)
               val items3Per3 = viewHolder.itemView.findViewById<TextView>(R.id.awayOddsPercentTV)
               val lastUpdateTV = viewHolder.itemView.findViewById<TextView>(R.id.lastUpdateTV)
               itemMarket.text = quary.name
               // Cleared for the same reason as the two-outcome slots: a recycled row must not
               // show a previous bookmaker's outcomes.
               listOf(items3label1, items3label2, items3label3, items3Return1, items3Return2, items3Return3, items3Per1, items3Per2, items3Per3, lastUpdateTV).forEach { it.text = "" }
               if (quary.odds.data.size > 0)
               {
                   var strLastUpdate = quary.odds.data[0].last_update.date.substring(0,19)
                   lastUpdateTV.text = "Last Update: "+ strLastUpdate
                   items3label1.text = quary.odds.data[0].label
                   items3Return1.text = quary.odds.data[0].value.toString()
                   items3Per1.text = quary.odds.data[0].probability
               }
               if (quary.odds.data.size > 1)
               {
                   items3label2.text = quary.odds.data[1].label
                   items3Return2.text = quary.odds.data[1].value.toString()
                   items3Per2.text = quary.odds.data[1].probability
               }
               // With exactly two outcomes the third slot stays blank, and a fourth or later entry
               // is never shown.
               if (quary.odds.data.size > 2)
               {
                   items3label3.text = quary.odds.data[2].label
                   items3Per3.text = quary.odds.data[2].probability
                   items3Return3.text = quary.odds.data[2].value.toString()
               }
           }
       }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        // Every layout is wrapped in CategoryViewHolder, which onBindViewHolder relies on when it
        // casts. TWO_ITEMS reaches the else branch, as would any view type not listed.
        return when (viewType) {
            THREE_ITEMS -> CategoryViewHolder(
                LayoutInflater.from(parent.context).inflate( R.layout.inner_item_all_odds_3_items,parent,false
                ))
            EMPTY -> CategoryViewHolder(
                LayoutInflater.from(parent.context).inflate( R.layout.empty,parent,false
                ))
           else -> CategoryViewHolder(
                LayoutInflater.from(parent.context).inflate( R.layout.inner_item_all_odds_2_items,parent,false
                ))
        }
    }

}
