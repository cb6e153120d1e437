/*
 * Tests the day's fixture list that MatchesFragment shows in MainActivity's container: row order
 * and per-row rules, recycled rows, an empty day, a refused token, and a connectivity broadcast.
 * Rows are created and bound through the adapter by hand, so all three can be checked without
 * scrolling. Error and connection states live in ConnectivityHolder, which outlasts any single
 * activity, so each test starts with errorState set back to 0.
 */
package app.odds.ui

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.calendar.CalendarDate
import app.network.ConnectivityHolder
import app.odds.adapter.FixtureListAdapter
import app.searches
import app.waitFor
import com.cymerix.winnerodds.bwayoddsmaster.R
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.Fixture
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatchesFragmentTest : AppTest() {
    @Before
    fun setUp() {
        // The holder is shared across tests, so a 1 left behind by an earlier failing search would
        // otherwise still be set.
        ConnectivityHolder.errorState.value = 0
    }

    private fun fragment(activity: androidx.fragment.app.FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as MatchesFragment

    @Test
    fun dayWithFixturesListsRowsInKickOffOrderWithTheRowRules() {
        val fragment = fragment(startApp())
        val adapter = fragment.binding.matchesRV.adapter as FixtureListAdapter
        assertEquals(listOf("Arsenal", "Liverpool", "Leeds United"), adapter.matches.map { (it as Fixture).localTeam.data.name })
        assertEquals(View.GONE, fragment.binding.progressBar.visibility)
        val rows = (0 until 3).map { position ->
            adapter.createViewHolder(fragment.binding.matchesRV, 0).also { adapter.bindViewHolder(it, position) }.itemView
        }
        // Returns the text only while the view is visible, so a hidden score reads as null.
        fun TextView.shown() = if (visibility == View.VISIBLE) text.toString() else null
        assertEquals(listOf("2-1", null, null), rows.map { it.findViewById<TextView>(R.id.scoreTV).shown() })
        val kickOff = (adapter.matches[0] as Fixture).time.starting_at.date_time
        // The date text keeps the kick-off date and time up to the minutes and drops the seconds.
        assertEquals(kickOff.substring(0, 16), rows[0].findViewById<TextView>(R.id.dateTV).text.toString())
        val noOdds = rows.map { it.findViewById<TextView>(R.id.noOddsTV) }
        // The no-odds text is transparent on the two rows that have odds and white on the third,
        // which has none.
        assertEquals(listOf(Color.TRANSPARENT, Color.TRANSPARENT, Color.WHITE), noOdds.map { it.currentTextColor })
        assertEquals(25f, noOdds[2].elevation)
    }

    @Test
    fun recycledRowShowsTheScoreAndOddsOfItsNewFixtureOnly() {
        val fragment = fragment(startApp())
        val adapter = fragment.binding.matchesRV.adapter as FixtureListAdapter
        val holder = adapter.createViewHolder(fragment.binding.matchesRV, 0)
        val carousel = holder.itemView.findViewById<RecyclerView>(R.id.oddsRV)
        val score = holder.itemView.findViewById<TextView>(R.id.scoreTV)
        adapter.bindViewHolder(holder, 1)
        adapter.bindViewHolder(holder, 2)
        // Binding the third fixture, which has no odds, must drop the carousel adapter so that no
        // odds from the second fixture stay in the recycled row.
        assertNull(carousel.adapter)
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, score.visibility)
        assertEquals("2-1", score.text.toString())
    }

    @Test
    fun emptyDayShowsTheMessageWithThatDayAndTheAnimation() {
        val fragment = fragment(startApp())
        val day = LocalDate.now().plusDays(2)
        // CalendarDate takes a zero-based month, hence monthValue - 1. For example, March is
        // passed as 2.
        DateSelectedCallback(fragment).invoke(CalendarDate(day.year, day.monthValue - 1, day.dayOfMonth))
        waitFor("empty day") { fragment.binding.noOddsAnim.visibility == View.VISIBLE }
        // The label pads day and month to two digits: day 7 of month 3 gives "07-03-" followed by
        // the four-digit year.
        val label = "%02d-%02d-%04d".format(day.dayOfMonth, day.monthValue, day.year)
        assertEquals("No Matches For \n$label\nPlease Select Another Date.", fragment.binding.noMatchesTV.text.toString())
        assertEquals(label, fragment.binding.matchesDateTV.text.toString())
    }

    @Test
    fun refusedTokenSetsTheErrorStateAndEndsTheSearch() {
        // Observed before MainActivity's observer, which resets the state when it shows its dialog.
        val states = mutableListOf<Int>()
        val observer = Observer<Int> { states += it }
        ConnectivityHolder.errorState.observeForever(observer)
        try {
            val fragment = fragment(startApp())
            System.setProperty("odds.apiToken", "wrong")
            fragment.viewModel.searchDate(fragment.currentDate)
            // Every emitted value is kept, so a 1 counts even if another observer resets it to 0
            // straight away.
            waitFor("error state") { 1 in states }
            assertFalse(fragment.viewModel.searching.value!!)
            assertEquals(null, fragment.viewModel.searchJob)
        } finally {
            // Removed in finally because the LiveData outlives the test and would keep the
            // observer otherwise.
            ConnectivityHolder.errorState.removeObserver(observer)
        }
    }

    @Test
    fun connectivityBroadcastWithAConnectionSearchesOnceMore() {
        val activity = startApp()
        val before = servers.searches()
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor("retry") { servers.searches() == before + 1 }
        // The sleep leaves room for a second, unwanted search. The final assert then confirms
        // there was exactly one retry, and that connectionState went back to 0.
        Thread.sleep(200)
        waitFor("state reset") { ConnectivityHolder.connectionState.value == 0 }
        assertEquals(before + 1, servers.searches())
    }
}
