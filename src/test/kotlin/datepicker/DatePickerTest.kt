/*
 * Tests the date picker dialog that the matches screen's floating button opens. Picking a day runs
 * a search and closes the dialog. The go-to view narrows month choices at the minimum and maximum
 * dates. Scrolling to either end of the month list loads more months. Range selection refuses an
 * end before the start. openPicker starts the app, opens the dialog and waits until the calendar
 * view is ready before any test touches it.
 */
package datepicker

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import app.AppTest
import app.calendar.CalendarDate
import app.odds.ui.MatchesFragment
import app.searches
import app.waitFor
import calendar.selection.SelectionHandler
import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import com.cymerix.winnerodds.bwayoddsmaster.R
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import v3.f_2

@RunWith(RobolectricTestRunner::class)
class DatePickerTest : AppTest() {
    private val today = LocalDate.now()

    /** Opens the picker with the matches screen's floating button. */
    private fun openPicker(): Pair<MatchesFragment, DatePickerDialogFragment> {
        val activity = startApp()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as MatchesFragment
        fragment.binding.floatingActionButton.performClick()
        // The dialog fragment is added to the child fragment manager under the tag "Calendar" and
        // shows later, so the test polls for it.
        waitFor("picker") { (fragment.childFragmentManager.findFragmentByTag("Calendar") as? DatePickerDialogFragment)?.dialog?.isShowing == true }
        val picker = fragment.childFragmentManager.findFragmentByTag("Calendar") as DatePickerDialogFragment
        val calendar = picker.cached<PrimeCalendarView>(R.id.calendarView)
        waitFor("months") { calendar.i.childCount > 0 && !calendar.E }
        return fragment to picker
    }

    /**
     * Returns the year and month of the first visible month as a pair. The tests compare the month
     * with zero-based values, such as today.monthValue - 1.
     */
    private fun PrimeCalendarView.firstMonth() = e!!.getItem(v.findFirstVisibleItemPosition()).let { it.year to it.month }

    @Test
    fun pickingADaySearchesThatDayAndShowsIt() {
        val (fragment, picker) = openPicker()
        val calendar = picker.cached<PrimeCalendarView>(R.id.calendarView)
        assertEquals(today.year to today.monthValue - 1, calendar.firstMonth())
        // Picks day 1, or day 2 when today is the 1st, so the picked day always differs from the
        // current one and must start a new search.
        val day = if (today.dayOfMonth == 1) 2 else 1
        val before = servers.searches()
        val month = calendar.i.getChildAt(0) as f_2
        month.grid.getChildAt(day - 1).performClick()
        waitFor("search") { servers.searches() == before + 1 }
        assertEquals("%02d-%02d-%04d".format(day, today.monthValue, today.year), fragment.binding.matchesDateTV.text.toString())
        // The screen shows the date as dd-MM-yyyy, while currentDate and the request path use
        // yyyy-MM-dd.
        assertEquals("%04d-%02d-%02d".format(today.year, today.monthValue, day), fragment.currentDate)
        assertTrue(servers.dataRequests.any { it[":path"] == "/fixtures/date/" + fragment.currentDate })
        waitFor("closed") { picker.dialog == null }
        // The shared flag must be cleared once the dialog has closed.
        assertFalse(app.dialog.BaseDialogFragment.isDialogShown)
    }

    @Test
    fun goToViewNarrowsMonthsAtTheBoundsAndJumpsToTheChosenMonth() {
        val (_, picker) = openPicker()
        val calendar = picker.cached<PrimeCalendarView>(R.id.calendarView)
        // Months are zero-based here. A minimum in month 3 of last year limits that year to months
        // 3..11, and a maximum in month 8 of next year limits that year to 0..8, as checked below.
        calendar.minDateCalendar = CalendarDate(today.year - 1, 3, 1)
        calendar.maxDateCalendar = CalendarDate(today.year + 1, 8, 1)
        (calendar.i.getChildAt(0) as f_2).label.performClick()
        val goto = picker.gotoView!!
        assertEquals(View.VISIBLE, goto.inflatedView.visibility)
        assertEquals(today.year - 1, goto.yearNumberPicker.minValue)
        // NumberPicker has no getter for its listener, so it is read by reflection and called
        // directly to act like a user's year change.
        val yearChanged = ReflectionHelpers.getField<NumberPicker.OnValueChangeListener>(goto.yearNumberPicker, "mOnValueChangeListener")
        yearChanged.onValueChange(goto.yearNumberPicker, today.year, today.year - 1)
        assertEquals(3 to 11, goto.monthNumberPicker.minValue to goto.monthNumberPicker.maxValue)
        assertFalse(goto.monthNumberPicker.wrapSelectorWheel)
        yearChanged.onValueChange(goto.yearNumberPicker, today.year - 1, today.year + 1)
        assertEquals(0 to 8, goto.monthNumberPicker.minValue to goto.monthNumberPicker.maxValue)
        goto.yearNumberPicker.value = today.year + 1
        goto.monthNumberPicker.value = 5
        goto.inflatedView.findViewById<View>(R.id.goButton).performClick()
        waitFor("jump") { !calendar.E && calendar.firstMonth() == (today.year + 1 to 5) }
        assertEquals(View.GONE, goto.inflatedView.visibility)
        val monthNames = ReflectionHelpers.getField<NumberPicker.Formatter>(goto.monthNumberPicker, "mFormatter")
        // The formatter names months from a zero-based index, so 5 shows as June.
        assertEquals("June", monthNames.format(5))
    }

    @Test
    fun scrollingToEitherEndLoadsMoreMonthsButNotPastTheMaxDate() {
        val (_, picker) = openPicker()
        val calendar = picker.cached<PrimeCalendarView>(R.id.calendarView)
        val months = calendar.w!!
        assertEquals(13, months.size)
        val max = today.withDayOfMonth(1).plusMonths(8)
        calendar.maxDateCalendar = CalendarDate(max.year, max.monthValue - 1, 1)
        // The test scrolls to the end twice. The first pass loads months up to the maximum date;
        // the second checks that nothing is loaded past it, leaving 13 + 2 = 15 months.
        repeat(2) {
            calendar.i.scrollToPosition(months.size - 2)
            waitFor("end") { calendar.v.findLastVisibleItemPosition() >= months.size - 2 }
            calendar.i.scrollBy(0, 100000)
            waitFor("loaded") { !calendar.F }
        }
        assertEquals(15, months.size)
        assertEquals(max.year to max.monthValue - 1, months.last().year to months.last().month)
        // The year * 12 + month form turns a month into a single count, so going six months back
        // works even across a year change. Scrolling to the start adds six months: 15 + 6 = 21,
        // and the count drops by 6.
        val first = months.first().year * 12 + months.first().month
        calendar.i.scrollToPosition(1)
        waitFor("start") { calendar.v.findFirstVisibleItemPosition() <= 1 }
        calendar.i.scrollBy(0, -100000)
        waitFor("earlier") { months.size == 21 }
        assertEquals(first - 6, months.first().year * 12 + months.first().month)
    }

    @Test
    fun rangeRulesRefuseAnEndBeforeTheStartAndClearAnEndBeforeANewStart() {
        val (_, picker) = openPicker()
        val view = picker.cached<PrimeCalendarView>(R.id.calendarView)
        // Runs SelectionHandler for the given mode with the given start or end, and returns the
        // boolean the handler writes into the Ref.
        fun apply(mode: u3.e_2, start: g3.a_2?, end: g3.a_2?) =
            Ref.BooleanRef().also { SelectionHandler(mode, view, null, it, start, end, null).invoke(view) }.element
        assertTrue(apply(u3.e_2.RANGE_START, g3.a_2(2026, 5, 10), null))
        // An end one day before the stored start is refused, and no end is stored.
        assertFalse(apply(u3.e_2.RANGE_END, null, g3.a_2(2026, 5, 9)))
        assertNull(view.pickedRangeEndCalendar)
        assertTrue(apply(u3.e_2.RANGE_END, null, g3.a_2(2026, 5, 10)))
        assertTrue(apply(u3.e_2.RANGE_START, g3.a_2(2026, 5, 11), null))
        assertNull(view.pickedRangeEndCalendar)
    }
}
