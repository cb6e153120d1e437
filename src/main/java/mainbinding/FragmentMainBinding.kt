/*
 * Collects fragment_main's views by id into one object for the matches screen; bind must get a
 * view inflated from that layout.
 */
package mainbinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.cymerix.winnerodds.bwayoddsmaster.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import u5.BannerAdView

/** View binding of fragment_main. */
class FragmentMainBinding(
    val root: View,
    val floatingActionButton: FloatingActionButton,
    val progressBar: ProgressBar,
    val matchesRV: RecyclerView,
    val noMatchesTV: TextView,
    val noOddsAnim: LottieAnimationView,
    val matchesDateTV: TextView,
    val adView: BannerAdView,
) {
    companion object {
        /**
         * Each id is looked up inside v. A missing id returns null, and the non-null constructor
         * parameters reject it right away with a NullPointerException.
         */
        fun bind(v: View) = FragmentMainBinding(
            v, v.findViewById(R.id.floatingActionButton), v.findViewById(R.id.progressBar),
            v.findViewById(R.id.matchesRV), v.findViewById(R.id.noMatchesTV), v.findViewById(R.id.noOddsAnim),
            v.findViewById(R.id.matchesDateTV), v.findViewById(R.id.adView),
        )
    }
}
