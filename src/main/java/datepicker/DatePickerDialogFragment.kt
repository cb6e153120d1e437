/*
 * Builds the date picker dialog around a PrimeCalendarView. setOptions stores the PickerOptions
 * before show, and ContentBinder wires the calendar from those options and the fragment arguments.
 * showGotoView lazily builds a year and month overlay in a view stub, then reuses it. Views are
 * looked up once by id through cached. A picked day reaches onDayPicked before the dialog is
 * dismissed.
 */
package datepicker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.calendar.CalendarDate
import app.calendartype.DefaultCalendarDate
import app.datepicker.DialogClickListener
import app.datepicker.MultiClickListener
import app.datepicker.NumberPickerFormatter
import app.datepicker.YearChangeListener
import app.datepicker.YearMonthPickerView
import app.dialog.BaseDialogFragment
import app.pickerdialog.DatePickerDialog
import app.pickeroptions.PickerOptions
import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import com.cymerix.winnerodds.bwayoddsmaster.R

/**
 * The date picker dialog: a calendar of months opened on the options' date; a picked day goes to
 * the options and closes the dialog, and the month label opens the go-to view.
 */
class DatePickerDialogFragment : BaseDialogFragment(), DatePickerDialog {
    /**
     * Filled by cached(); entries stay for the fragment's lifetime.
     */
    val viewCache = HashMap<Int, View>()
    val contentBinder = ContentBinder()
    /**
     * Null until setOptions. Without options the calendar opens on today, and a picked day only
     * closes the dialog.
     */
    var pickerOptions: PickerOptions? = null
    /**
     * Built on the first showGotoView and reused, so its pickers, year range and listeners are set
     * up once.
     */
    var gotoView: YearMonthPickerView? = null

    override fun setOptions(options: PickerOptions) {
        pickerOptions = options
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Delegates to BaseDialogFragment.showDialog; setOptions should come first, since bind
        // reads pickerOptions.
        showDialog(manager, tag)
    }

    /**
     * The first call for an id searches rootView and stores the result, and later calls skip the
     * search. The cast is unchecked, so asking for the wrong type fails where the value is used,
     * not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> cached(id: Int): T = viewCache.getOrPut(id) { rootView.findViewById(id) } as T

    inner class ContentBinder {
        fun bind(root: View, arguments: Bundle?) {
            val calendarView = cached<PrimeCalendarView>(R.id.calendarView)
            // Only a present PICK_TYPE changes the calendar's pickType; PickerRequest supplies
            // "SINGLE".
            arguments?.getString(PickerOptions.PICK_TYPE)?.let { calendarView.pickType = u3.e_2.valueOf(it) }
            val date = pickerOptions?.initialDate ?: DefaultCalendarDate()
            // The month is 0-based, as in CalendarDate.
            calendarView.goto(date.year, date.month)
            // The callback runs before dismiss(), so it gets the day while the dialog is still up.
            calendarView.onDayPickedListener = { day ->
                pickerOptions?.onDayPicked?.invoke(day)
                dismiss()
            }
            // Clicking the month label opens the overlay on the year and month currently shown.
            calendarView.onMonthLabelClickListener = { year, month -> showGotoView(calendarView, year, month) }
        }
    }

    /** Shows the year and month pickers on the given month; go jumps the calendar there. */
    fun showGotoView(calendarView: PrimeCalendarView, year: Int, month: Int): YearMonthPickerView {
        // The stub is inflated only once, and the pickers come from the inflated layout.
        val view = gotoView ?: YearMonthPickerView(R.layout.year_month_picker, cached(R.id.gotoViewStub)).apply {
            monthNumberPicker = inflatedView.findViewById(R.id.monthNumberPicker)
            yearNumberPicker = inflatedView.findViewById(R.id.yearNumberPicker)
            minDate = calendarView.minDateCalendar
            maxDate = calendarView.maxDateCalendar
            // Without calendar limits, the years span YEAR_SPAN either side of the first year
            // shown: opened at 2026, the range is 1926 to 2126. Later opens keep that range.
            yearNumberPicker.minValue = minDate?.year ?: (year - YEAR_SPAN)
            yearNumberPicker.maxValue = maxDate?.year ?: (year + YEAR_SPAN)
            // Each formatter gets day 1 of the shown month; the second argument tells the two
            // apart.
            monthNumberPicker.setFormatter(NumberPickerFormatter(CalendarDate(year, month, 1), 0))
            yearNumberPicker.setFormatter(NumberPickerFormatter(CalendarDate(year, month, 1), 1))
            yearNumberPicker.setOnValueChangedListener(YearChangeListener(this))
            // Hiding the overlay is the confirm action, and jump calls it after moving the
            // calendar.
            onConfirm = { inflatedView.visibility = View.GONE }
            val jump = { y: Int, m: Int ->
                calendarView.goto(y, m)
                onConfirm?.invoke()
            }
            // The go button runs jump through DialogClickListener kind 0.
            inflatedView.findViewById<View>(R.id.goButton).setOnClickListener(DialogClickListener(this, 0, jump))
            inflatedView.findViewById<View>(R.id.closeButton).setOnClickListener(MultiClickListener(0, this))
            // Stored so that later calls skip this whole block.
            gotoView = this
        }
        // The year goes first, then updateMonthRange for that year, then the month. Setting the
        // month before the range fits the year could leave it clamped to NumberPicker's old
        // bounds.
        view.yearNumberPicker.value = year
        view.updateMonthRange(year)
        view.monthNumberPicker.value = month
        // Made visible on every call, since onConfirm hides it.
        view.inflatedView.visibility = View.VISIBLE
        return view
    }

    companion object {
        /**
         * Years offered on either side of the opening year when the calendar has no min or max
         * date.
         */
        const val YEAR_SPAN = 100
    }
}
