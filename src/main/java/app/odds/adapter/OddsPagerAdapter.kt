/*
 * Pages through a fixture's odds markets, one OddsDetailFragment per OddsData entry, each titled
 * with its market name. Every element of odds is cast to OddsData, so the list must hold only that
 * type.
 */
package app.odds.adapter

import android.content.Context

import app.odds.ui.OddsDetailFragment

import fragments.BaseFragmentPager
import androidx.fragment.app.FragmentManager
import fragment.Fragment

import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.OddsData

class OddsPagerAdapter(
    fragmentManager: FragmentManager,
    context: Context,
    val odds:List<*>

) : BaseFragmentPager(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return OddsDetailFragment.newInstance(odds[position] as OddsData)
    }

    override fun getCount(): Int {
        return odds.size
    }

    override fun getPageTitle(position: Int): String? {
        return (odds[position] as OddsData).name
    }

    override fun refresh() {
    }


}
