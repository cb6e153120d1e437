/*
 * Inflates a view pager layout, confirms its three required child views by id, and links the tab
 * strip to the pager. The list passed to the secondary constructor is handed to keep under "list"
 * and read back lazily with kept. When that list holds items, the pager gets an OddsPagerAdapter
 * over it. Otherwise the pager and tabs are hidden and the no-matches text is shown.
 */
package app.odds.ui

import app.odds.adapter.OddsPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewbinding.ViewBindings
import com.cymerix.winnerodds.bwayoddsmaster.R
import com.google.android.material.tabs.TabLayout
import databinding.MultiOddsBinding
import fragment.Fragment
import app.viewmodel.DateSearchViewModel
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.OddsData

class MultiOddsFragment() : Fragment() {

  constructor(list: ArrayList<*>) : this() { keep("list", list) }

  /**
   * Read lazily, so kept runs on the first access, which is the emptiness check in onCreateView.
   */
  private val list: ArrayList<*> by lazy { kept<ArrayList<OddsData>>("list") }

  companion object {
    const val INITIAL_INDEX = 0
  }

  lateinit var binding: MultiOddsBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.multi_odds_view_pager, null, false)
    // Tracks which child view is being looked up, for the error message below
    var missingId = R.id.noMatchesTV
    val noMatchesTV = ViewBindings.findChildViewById(view, R.id.noMatchesTV) as TextView?
    if (noMatchesTV != null) {
      missingId = R.id.tabLayout
      val tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout) as TabLayout?
      if (tabLayout != null) {
        missingId = R.id.viewpager
        val viewPager = ViewBindings.findChildViewById(view, R.id.viewpager) as ViewPager?
        if (viewPager != null) {
          // Reached only when all three lookups succeeded, so the binding never holds a null
          // child.
          binding = MultiOddsBinding(view as ConstraintLayout, noMatchesTV, tabLayout, viewPager)
          val root = binding.root
          ViewModelProvider(requireActivity()).get(DateSearchViewModel::class.java)
          binding.tabLayout.setupWithViewPager(binding.viewpager)
          binding.viewpager.visibility = View.VISIBLE
          binding.tabLayout.visibility = View.VISIBLE
          binding.viewpager.currentItem = INITIAL_INDEX
          // Keeps up to two pages on each side of the current one alive instead of recreating them
          // on swipe.
          binding.viewpager.offscreenPageLimit = 2
          val density = requireContext().resources.displayMetrics.density
          // Converts 36 dp to pixels, adding 0.7 before truncating. At density 2.0 that gives
          // 72.7, so the tabs are 72 px tall.
          binding.tabLayout.layoutParams.height = (36 * density + 0.7f).toInt()
          binding.tabLayout.requestLayout()
          binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
          if (!list.isNullOrEmpty()) {
            binding.viewpager.adapter = OddsPagerAdapter(childFragmentManager, requireContext(), list)
          } else {
            // The pager and tabs were made visible above, so an empty list must hide them again
            // here.
            binding.viewpager.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.noMatchesTV.visibility = View.VISIBLE
          }
          return root
        }
      }
    }
    // Fails when any lookup returned null. For example, a missing tab layout yields a message with
    // the resource name of R.id.tabLayout.
    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
  }
}
