// Stand-in for the calendar library's picker builder (not served): e is the dialog class to
// create, i the date it opens on.
package com.google.android.gms.internal.measurement

import app.calendar.CalendarDate
import datepicker.DatePickerDialogFragment

class a5_2(initialDate: CalendarDate) {
    @JvmField val e: Any = DatePickerDialogFragment::class.java
    @JvmField val i: Any = initialDate
}
