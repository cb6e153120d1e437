package app.intentsender

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymerix.winnerodds.bwayoddsmaster.R

/** View binding of the odds list layout; code is the layout it was inflated from. */
class OddsListBinding(val root: View, val recyclerView: RecyclerView, val noMatchesTV: TextView, val code: Int) {
    companion object {
        fun inflate(inflater: LayoutInflater): OddsListBinding {
            val root = inflater.inflate(R.layout.odds_list, null, false)
            return OddsListBinding(root, root.findViewById(R.id.recyclerView), root.findViewById(R.id.noMatchesTV), R.layout.odds_list)
        }
    }
}
