package app.datepicker

import android.widget.NumberPicker
import app.calendar.CalendarDate

class NumberPickerFormatter(
    private val target: CalendarDate,
    private val mode: Int,
) : NumberPicker.Formatter {

    override fun format(value: Int): String {
        return when (mode) {
            // Mode 0 rewrites the shared date's month on every call, so target keeps the last
            // formatted month.
            0 -> {
                // Shows the month by its name: the value replaces the month of the date
                target.setDate(target.year, value, target.day)
                target.format()
            }

            else -> value.localize(target.locale)
        }
    }
}
