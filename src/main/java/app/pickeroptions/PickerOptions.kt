package app.pickeroptions

import app.calendar.CalendarDate

/** The day a picker opens on and what gets the picked day. */
class PickerOptions(val initialDate: CalendarDate, val onDayPicked: (CalendarDate) -> Unit) {
    companion object {
        const val PICK_TYPE = "pickType"
    }
}
