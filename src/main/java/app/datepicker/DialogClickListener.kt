/*
 * Routes a click by an integer kind. Kind 0 reads the month and year from a YearMonthPickerView
 * and hands them to an optional callback. Any other kind shows a detail fragment for a Fixture
 * through the adapter's callbacks, cast to MainActivity.
 */
package app.datepicker

import android.view.View
import app.odds.adapter.FixtureListAdapter
import app.odds.ui.MatchDetailFragment
import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.Fixture

class DialogClickListener(
    private val target: Any,
    private val kind: Int,
    private val payload: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val picker = target as YearMonthPickerView
                @Suppress("UNCHECKED_CAST")
                val listener = payload as ((Int, Int) -> Unit)?
                val month = picker.monthNumberPicker.value
                val year = picker.yearNumberPicker.value
                // The callback gets the year first, then the month. A null payload makes the click
                // do nothing.
                listener?.invoke(year, month)
            }

            else -> {
                val adapter = target as FixtureListAdapter
                val match = payload as Fixture
                val activity = adapter.callBacks as MainActivity
                activity.showFragment(MatchDetailFragment.newInstance(match), true)
            }
        }
    }
}
