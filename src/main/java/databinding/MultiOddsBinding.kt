package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/** View binding of multi_odds_view_pager. */
class MultiOddsBinding(val root: ConstraintLayout, val noMatchesTV: TextView, val tabLayout: TabLayout, val viewpager: ViewPager)
