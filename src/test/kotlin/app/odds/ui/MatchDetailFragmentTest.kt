/*
 * Tests the match screen that opens from a row of the matches list, and its two tabs: fixed odds
 * in an OddsListFragment and multi odds in a MultiOddsFragment with OddsDetailFragment pages. The
 * expected texts come from the fixtures the test servers answer: row 0 is a finished Arsenal match
 * that ended 2-1, and row 1 has not started. Several tests build adapters directly and bind one
 * holder several times, so that a recycled row is checked for clearing the slots it showed before.
 */
package app.odds.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.odds.adapter.BookMakerOddsAdapter
import app.odds.adapter.OddsAdapter2
import app.visibleTexts
import app.waitFor
import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import com.cymerix.winnerodds.bwayoddsmaster.R
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.BookMakerOdds
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.Bookmaker
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.Fixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatchDetailFragmentTest : AppTest() {
    /** Clicks the button of the row at position and waits for the match screen's tabs. */
    private fun openMatch(activity: MainActivity, position: Int): MatchDetailFragment {
        val list = activity.findViewById<RecyclerView>(R.id.matchesRV)
        // A RecyclerView only has holders for rows it has laid out, so the list scrolls first;
        // until then findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position)
        waitFor("row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<Button>(R.id.button).performClick()
        // The click replaces the fragment in mainFragmentContainer through a fragment transaction
        // that runs later, so the test polls for it.
        waitFor("match screen") { activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is MatchDetailFragment }
        val detail = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as MatchDetailFragment
        // Both tab fragments must exist and have created views before callers read their bindings.
        waitFor("tabs") { detail.childFragmentManager.fragments.size == 2 && detail.childFragmentManager.fragments.all { it.view != null } }
        return detail
    }

    /** The view of the row at position, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun finishedMatchShowsItsResultAndTheTwoTabs() {
        val detail = openMatch(startApp(), 0)
        assertEquals("Arsenal", detail.binding.homeNameTV.text.toString())
        assertEquals(View.VISIBLE, detail.binding.matchResultTV.visibility)
        assertEquals("2-1", detail.binding.matchResultTV.text.toString())
        assertEquals(listOf("FIXED ODDS", "MULTI ODDS"), (0 until 2).map { detail.binding.tabLayout.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun notStartedMatchHidesTheResultAndShowsNoMultiOddsWhenAllAreFixed() {
        val detail = openMatch(startApp(), 1)
        assertEquals(View.GONE, detail.binding.matchResultTV.visibility)
        val multi = detail.childFragmentManager.fragments.filterIsInstance<MultiOddsFragment>().single()
        assertEquals(View.VISIBLE, multi.binding.noMatchesTV.visibility)
        assertEquals(View.GONE, multi.binding.viewpager.visibility)
    }

    @Test
    fun fixedTabShowsThreeAndTwoOutcomeMarketsInTheirRows() {
        val detail = openMatch(startApp(), 0)
        val fixed = detail.childFragmentManager.fragments.filterIsInstance<OddsListFragment>().single()
        val markets = fixed.binding.recyclerView
        assertEquals(2, markets.adapter!!.itemCount)
        val threeWay = row(markets, 0)
        assertEquals("3Way Result", visibleTexts(threeWay)[0])
        // Each percentage is 100 divided by the odd, with two decimals: 100/1.85 = 54.05, 100/3.40
        // = 29.41 and 100/4.20 = 23.81. Over/Under below gives 100/1.95 = 51.28.
        assertEquals(listOf("bet365", "1", "X", "2", "1.85", "3.40", "4.20", "54.05%", "29.41%", "23.81%", "Last Update: 2021-03-05 14:22:10"),
            visibleTexts(row(threeWay.findViewById(R.id.categoryOddsRV), 0)))
        val overUnder = row(markets, 1)
        assertEquals("Over/Under", visibleTexts(overUnder)[0])
        assertEquals(listOf("bet365", "Over", "Under", "1.95", "1.85", "51.28%", "54.05%", "Last Update: 2021-03-05 14:22:10"),
            visibleTexts(row(overUnder.findViewById(R.id.categoryOddsRV), 0)))
        // Compared with != VISIBLE so that both GONE and INVISIBLE pass.
        assertTrue(fixed.binding.noMatchesTV.visibility != View.VISIBLE)
    }

    @Test
    fun unknownMarketGetsTheEmptyRow() {
        val activity = startApp()
        val match = (activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as MatchesFragment).viewModel.loading.value!![0]
        // The copy gets a market name the adapter doesn't recognise, so every bookmaker row should
        // take the empty layout.
        val unknown = (match as Fixture).odds.data[0].copy(name = "Player Cards")
        activity.showFragment(OddsListFragment(arrayListOf(unknown)), true)
        waitFor("list") { activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is OddsListFragment }
        val list = (activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as OddsListFragment).binding.recyclerView
        waitFor("row") { list.childCount == 1 }
        val bookmakers = list.getChildAt(0).findViewById<RecyclerView>(R.id.categoryOddsRV)
        waitFor("bookmakers") { bookmakers.childCount == 3 }
        // An empty row is a ViewGroup with no children at all, not one with blank texts.
        assertEquals(0, (bookmakers.getChildAt(0) as ViewGroup).childCount)
    }

    @Test
    fun matchScreenComesBackWhenTheActivityIsRecreated() {
        openMatch(startApp(), 0)
        // recreate rebuilds the activity, and the match screen is expected to come back from saved
        // state with the same fixture. closeApps then tears down the rebuilt activity through the
        // same controller.
        val activity = started.last().recreate().get()
        waitFor("match screen") { activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is MatchDetailFragment }
        val detail = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as MatchDetailFragment
        waitFor("tabs") { detail.childFragmentManager.fragments.size == 2 && detail.childFragmentManager.fragments.all { it.view != null } }
        assertEquals("Arsenal", detail.binding.homeNameTV.text.toString())
        val fixed = detail.childFragmentManager.fragments.filterIsInstance<OddsListFragment>().single()
        assertEquals(2, fixed.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun bookmakerRowsWithFewerOrNoOddsLeaveTheOtherSlotsEmpty() {
        val activity = startApp()
        val match = (activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as MatchesFragment).viewModel.loading.value!![0] as Fixture
        val full = match.odds.data[0].bookmaker.data[0]
        // Copies the first bookmaker keeping only its first count odds, so odds(0) has an empty
        // odds list.
        fun odds(count: Int) = full.copy(odds = BookMakerOdds(full.odds.data.take(count)))
        val parent = activity.findViewById<RecyclerView>(R.id.matchesRV)
        // One holder per row kind, bound first to a bookmaker with three odds, then to one with one, then to none.
        for (label in listOf("3Way Result", "Over/Under")) {
            val adapter = BookMakerOddsAdapter(listOf(full, odds(1), odds(0)), activity, label)
            // One holder is bound three times in turn, as a recycled row would be.
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
            adapter.bindViewHolder(holder, 0)
            adapter.bindViewHolder(holder, 1)
            // After rebinding from three odds to one, only one outcome, its odd and its percentage
            // (100/1.85 = 54.05%) may still be visible. The other slots must be hidden or
            // transparent, which visibleTexts skips.
            assertEquals(label, listOf("bet365", "1", "1.85", "54.05%", "Last Update: 2021-03-05 14:22:10"), visibleTexts(holder.itemView))
            adapter.bindViewHolder(holder, 2)
            assertEquals(label, listOf("bet365"), visibleTexts(holder.itemView))
        }
        val carousel = OddsAdapter2(activity, listOf(match.odds.data[0].copy(bookmaker = Bookmaker(listOf(full, odds(1))))))
        val holder = carousel.createViewHolder(parent, 0)
        carousel.bindViewHolder(holder, 0)
        carousel.bindViewHolder(holder, 1)
        // The carousel row shows the bookmaker, a single odd and the bare timestamp, without the
        // "Last Update:" prefix.
        assertEquals(listOf("bet365", "1.85", "2021-03-05 14:22:10"), visibleTexts(holder.itemView))
    }

    @Test
    fun multiTabHasOneTabPerMarketAndAppliesTheLabelRules() {
        val detail = openMatch(startApp(), 0)
        val multi = detail.childFragmentManager.fragments.filterIsInstance<MultiOddsFragment>().single()
        // Only the markets outside the fixed tab get a tab here. 3Way Result and Over/Under are
        // absent because they already appear on the fixed tab.
        assertEquals(listOf("Correct Score", "Team Total Goals"),
            (0 until multi.binding.tabLayout.tabCount).map { multi.binding.tabLayout.getTabAt(it)!!.text.toString() })
        waitFor("pages") { multi.childFragmentManager.fragments.size == 2 && multi.childFragmentManager.fragments.all { it.view != null } }
        val pages = multi.childFragmentManager.fragments.filterIsInstance<OddsDetailFragment>()
        val lines = pages.map { page ->
            val bookmakers = page.binding.recyclerView
            waitFor("bookmakers") { bookmakers.childCount > 0 }
            visibleTexts(bookmakers.getChildAt(0))
        }
        // The expected texts come out of the label rules: a score label written as "home 2:1 away"
        // with its odd, an "Other" entry, and over and under lines carrying their 1.5 total.
        assertTrue(lines.toString(), lines[0].containsAll(listOf("bet365", "home 2:1 away", "8.50", "Other")))
        assertTrue(lines.toString(), lines[1].containsAll(listOf("Over 1.5", "Under 1.5")))
    }
}
