/*
 * Supplies the two tabs of an odds pager: page 0 holds fixed-odds markets and page 1 holds
 * multi-odds markets, with titles to match. Each getItem call sorts the whole odds list by exact
 * market name into the two groups and drops names that belong to neither. It then hands the group
 * for the requested page to a new fragment. Pages are always built from the list given at
 * construction.
 */
package app.odds.adapter

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.odds.ui.MultiOddsFragment
import app.odds.ui.OddsListFragment
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.OddsData

class OddsPagerAdapter2(
    fm: FragmentManager,
    context: Context,
    private val odds: List<OddsData>,
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {  // +Total pages
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) "FIXED ODDS"
        else "MULTI ODDS"
    }

    /**
     * Counts getItem calls. Only the first call logs, once per market, the number of odds held by
     * that market's first bookmaker.
     */
    private var callCount = 0

    override fun getItem(position: Int): Fragment {
        // Reads bookmaker.data[0] for every market, so on the first call each market needs at
        // least one bookmaker or this throws.
        if (callCount == 0) odds.forEach {
            Log.i("Book", "\"${it.name}\" -> return ${it.bookmaker.data[0].odds.data.size}")
        }

        callCount++

        var fixedOdds = arrayListOf<OddsData>()
        var multiOdds = arrayListOf<OddsData>()

        // Matching is exact, case-sensitive String equality. For example, "Win to Nil" is not
        // listed (only "Win To Nil" and "Win to Nil - Away" are), so it falls to else and is
        // dropped.
        odds.forEach {
            when (it.name) {
                "Halftime Result/Both Teams To Score", "Alternative Asian Handicap", "Total - Away", "Total - Home",

                "Winning Margin", "Correct Score", "Over/Under 2nd Half", "Goals Over/Under 1st Half", "Correct Score 1st Half",

                "Correct Score 2nd Half", "Team Total Goals", "Alternative 1st Half Asian Handicap",

                "Alternative Handicap Result", "Alternative 1st Half Handicap Result", "Alternative Goal Line", "Alternative 1st Half Goal Line",

                "Alternative Total Corners", "Player Shots", "Player Shots on Target", "Alternative Total Goals",

                "Goalscorer", "Time Of 1st Team Goal", "Specials", "Total Corners", "Away Team Exact Goals Number",

                "Exact Goals Number", "Results/Both Teams To Score", "Result/Total Goals", "Teams To Score A Goal",

                "HT/FT", "1st Goal Method", "Halftime Result/Total Goals", "2nd Half Exact Goals Number",

                "1st Half Exact Goals Number", "To Score In Half", "Time Of 1st Goal Brackets",

                "To Score In Both Halves By Teams", "Total Goals/Both Teams To Score", "Home Team Exact Goals Number",

                "Team Goalscorer", "Multi Scorers",

                -> {
                    // Every market name that OddsAdapter2 formats with a special label falls into
                    // this group.
                    multiOdds.add(it)
                }

                "Handicap Result", "Asian Handicap", "Asian Handicap First Half", "1st Half Asian Corners",

                "Corners 1x2", "Double Chance", "Over/Under", "3Way Result 1st Half", "Goal Line", "Odd/Even",

                "Asian Total Corners", "Both Teams To Score", "Draw No Bet", "Odd/Even 1st Half",

                "3Way Result", "3Way Result 2nd Half", "Odd/Even 2nd Half", "1st Half Goal Line",

                "1st Half Corners", "Corners Over Under", "10 Minute Result",
                "Both Teams To Score - 1st Half", "Both Teams To Score - 2nd Half", "Clean Sheet - Home",
                "Clean Sheet - Away", "Win To Nil", "Double Chance - 2nd Half", "Double Chance - 1st Half",
                "Win to Nil - Away", "Home Odd/Even", "Away Odd/Even", "1st Half Handicap", "Handicap Result 1st Half",
                "Home win both halves", "Away win both halves", "Away Team Highest Scoring Half", "To Win Either Half",
                "Team To Score First", "2-Way Corners", "Highest Scoring Half", "To Miss A Penalty", "Late Goal",
                "Number of Goals in Match", "To Score A Penalty", "Home Team Highest Scoring Half", "Total Goal Minutes",
                "Team To Score Last", "Away Team Score a Goal", "Own Goal", "Home Team Score a Goal", "Early Goal",
                "Win Both Halves", "First 10 min Winner"

                -> {
                    // Markets keep their input order within each group. Both lists are rebuilt on
                    // every call, even though only one is passed to the page.
                    fixedOdds.add(it)
                }

                else -> {
                    // other markets are not shown
                }
            }
        }

        val fragment: Fragment
        // Position 0 matches the "FIXED ODDS" title and any other position matches "MULTI ODDS".
        // FragmentStatePagerAdapter may call getItem again after a page's fragment is destroyed,
        // which repeats the whole sort.
        when (position) {
            0 -> {
                fragment = OddsListFragment(fixedOdds)
            }
            else -> {
                fragment = MultiOddsFragment(multiOdds)
            }
        }

        return fragment
    }

    // Data set change notifications are ignored.
    override fun notifyDataSetChanged() {

    }
}
