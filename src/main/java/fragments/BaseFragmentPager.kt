package fragments

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** A pager of fragments whose pages can be rebuilt with refresh(). */
abstract class BaseFragmentPager(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    open fun refresh() {
        notifyDataSetChanged()
    }
}
