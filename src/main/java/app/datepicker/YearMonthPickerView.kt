/*
 * Holds the month and year pickers of an inflated layout and limits the selectable months to the
 * min and max dates within the chosen year.
 */
package app.datepicker

import android.view.ViewStub
import app.calendar.CalendarDate
import app.dialog.InflatedViewHolder
import app.widget.CustomNumberPicker

class YearMonthPickerView(
    layoutId: Int,
    stub: ViewStub,
) : InflatedViewHolder(layoutId, stub) {

    lateinit var monthNumberPicker: CustomNumberPicker
    lateinit var yearNumberPicker: CustomNumberPicker
    var minDate: CalendarDate? = null
    var maxDate: CalendarDate? = null
    var onConfirm: (() -> Unit)? = null

    fun updateMonthRange(year: Int) {
        val minMonth = minDate?.takeIf { it.year == year }?.month ?: 0
        // Example: a minDate with month 2 in year 2020 and no maxDate give a range of 2..11 with
        // no wrapping. Any other year gets 0..11 with wrapping.
        val maxMonth = maxDate?.takeIf { it.year == year }?.month ?: 11
        monthNumberPicker.minValue = minMonth
        monthNumberPicker.maxValue = maxMonth
        monthNumberPicker.wrapSelectorWheel = (maxMonth - minMonth) == 11
    }
}
