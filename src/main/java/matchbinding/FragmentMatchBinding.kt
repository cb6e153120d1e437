/*
 * Collects fragment_match's views by id into one object; bind must be given a view inflated from
 * that layout.
 */
package matchbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.cymerix.winnerodds.bwayoddsmaster.R
import com.google.android.material.tabs.TabLayout
import u5.BannerAdView

/** View binding of fragment_match. */
class FragmentMatchBinding(
    val root: View,
    val dateMatchTV: TextView,
    val homeNameTV: TextView,
    val visitorNameTV: TextView,
    val homeTeamIV: ImageView,
    val visitorTeamIV: ImageView,
    val matchResultTV: TextView,
    val viewpager: ViewPager,
    val tabLayout: TabLayout,
    val adView: BannerAdView,
) {
    companion object {
        /**
         * Every id is searched for inside v. A missing id gives null, which the non-null
         * constructor parameters reject immediately with a NullPointerException.
         */
        fun bind(v: View) = FragmentMatchBinding(
            v, v.findViewById(R.id.dateMatchTV), v.findViewById(R.id.homeNameTV), v.findViewById(R.id.visitorNameTV),
            v.findViewById(R.id.homeTeamIV), v.findViewById(R.id.visitorTeamIV), v.findViewById(R.id.matchResultTV),
            v.findViewById(R.id.viewpager), v.findViewById(R.id.tabLayout), v.findViewById(R.id.adView),
        )
    }
}
