package app.intentsender

import android.os.Bundle
import app.calendar.CalendarDate
import app.pickeroptions.PickerOptions

/** What a date picker is opened with: its class, its options and its fragment arguments. */
class PickerRequest(val pickerClass: Class<*>, date: CalendarDate, callback: (CalendarDate) -> Unit) {
    val options = PickerOptions(date, callback)
    val arguments = Bundle().apply { putString(PickerOptions.PICK_TYPE, "SINGLE") }
}
