/*
 * Binds odds into RecyclerView rows in one of two modes, chosen by which constructor is used.
 * Given a Context and a list whose first element is an OddsData, it shows one row per bookmaker of
 * that first element, with up to three return values and the first odd's update time. Given a
 * market name and a list of BookMakerOddsData, it shows one row per entry, labelled from fields
 * picked by that market name. The type field drives getItemCount, onCreateViewHolder and
 * onBindViewHolder alike, so the holder class that is created always matches the cast used in
 * binding.
 */
package app.odds.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymerix.winnerodds.bwayoddsmaster.R
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.BookMakerOddsData
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.OddsData

class OddsAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * In mode 0 only items[0] is read. If it holds 5 bookmakers the list shows 5 rows, however
     * many elements items has, and an empty list gives 0 rows, so nothing is bound.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> if (items.size != 0) (items[0] as OddsData).bookmaker.data.size else 0
            else -> items.size
        }
    }

    constructor(
        context: Context,
        bookMakers: List<Any>,
    ) {
        this.type = 0
        this.items = bookMakers
        this.payload = context
    }

    constructor(
        name: String,
        items: List<Any>,
    ) {
        this.type = 1
        this.items = items
        this.payload = name
    }

    /**
     * 0 selects the per-bookmaker layout and 1 the per-selection line layout. It is fixed for the
     * adapter's life, and because getItemViewType is not overridden, every row gets the same
     * holder class.
     */
    val type: Int
    val items: List<Any>
    /**
     * Holds the Context in mode 0 and the market name String in mode 1. Only the mode 1 binding
     * reads it, casting it back to String.
     */
    val payload: Any

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (type) {
            0 -> {
                (holder as OddsViewHolder).apply {
                    // Position indexes the bookmakers of the first OddsData, not items, so
                    // position 2 binds item.bookmaker.data[2].
                    val item = items[0] as OddsData
                    val bookMakerName = itemView.findViewById<TextView>(R.id.bookMakerName)
                    val mainReturn = itemView.findViewById<TextView>(R.id.items2ReturnA)
                    val retValB = itemView.findViewById<TextView>(R.id.items2ReturnB)
                    val retValC = itemView.findViewById<TextView>(R.id.items2ReturnC)
                    val updateTV = itemView.findViewById<TextView>(R.id.lastUpdateTV)

                    bookMakerName.text = item.bookmaker.data[position].name

                    // The three return columns are each written only when that many odds exist for
                    // the bookmaker; the others are left empty, as is the update time without odds.
                    listOf(mainReturn, retValB, retValC, updateTV).forEach { it.text = "" }
                    // Clearing first matters because holders are recycled. Without it, a bookmaker
                    // with one odd could still show a second and third value left over from a row
                    // bound earlier.
                    if (item.bookmaker.data[position].odds.data.size > 0) {
                        mainReturn.text = item.bookmaker.data[position].odds.data[0].value.toString()
                        // Keeps the first 19 characters of the first odd's date string, so that
                        // string must be at least 19 characters long or substring throws.
                        updateTV.text =
                            item.bookmaker.data[position].odds.data[0].last_update.date.substring(0, 19)
                    }
                    if (item.bookmaker.data[position].odds.data.size > 1) {
                        retValB.text = item.bookmaker.data[position].odds.data[1].value.toString()
                    }
                    if (item.bookmaker.data[position].odds.data.size > 2) {
                        retValC.text = item.bookmaker.data[position].odds.data[2].value.toString()
                    }
                }
            }
            else -> {
                (holder as OddsLineViewHolder).apply {
                    val item = items[position] as BookMakerOddsData
                    val gameMarketName = itemView.findViewById<TextView>(R.id.oddsEvent)
                    val probability = itemView.findViewById<TextView>(R.id.oddsEventProbability)
                    val returnOrOdd = itemView.findViewById<TextView>(R.id.oddsEventReturn)

                    // +calculate game market text
                    val gameMarket = payload as String
                    // Picks which fields make the visible label. For example, "Total - Home" with
                    // label "Over" and total "2.5" gives "Over 2.5", while any market not listed
                    // gives null.
                    val marketLabel = when (gameMarket) {
                        "Halftime Result/Both Teams To Score" -> {
                            "${item.label} ${item.extra}"
                        }
                        "Winning Margin" -> {
                            "${item.extra} ${item.label ?: ""}"
                        }
                        "Correct Score", "Correct Score 1st Half", "Correct Score 2nd Half" -> {
                            // A three-character label such as "2:1" becomes "home 2:1 away". Any
                            // other length gives null, so the bare label is shown instead.
                            if (item.label.length == 3) "home ${item.label} away"
                            else null
                        }
                        "Player Shots", "Player Shots on Target" -> {
                            "${item.extra} ${item.handicap}"
                        }
                        "Total - Away", "Total - Home", "Over/Under 2nd Half", "Alternative Total Corners", "Goals Over/Under 1st Half", "Alternative 1st Half Goal Line", "Alternative Total Goals", "Alternative Goal Line" -> {
                            "${item.label} ${item.total}"
                        }
                        "Team Total Goals" -> {
                            "${item.label} ${item.handicap}"
                        }
                        "Alternative Asian Handicap", "Alternative Handicap Result", "Alternative 1st Half Asian Handicap", "Alternative 1st Half Handicap Result" -> {
                            "${item.handicap} ${item.label}"
                        }
                        else -> null
                    }
                    // -calculate game market text

                    gameMarketName.text = marketLabel ?: item.label
                    probability.text = item.probability
                    returnOrOdd.text = item.value.toString()
                }
            }
        }
    }

    /**
     * Inflates item_odds for mode 0 and item_odds_line otherwise, matching the holder casts in
     * onBindViewHolder. The viewType argument plays no part in the choice.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (type) {
        0 -> {
            OddsViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_odds,
                    parent,
                    false
                )
            )
        }
        else -> {
            OddsLineViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_odds_line,
                    parent,
                    false
                )
            )
        }
    }
}
