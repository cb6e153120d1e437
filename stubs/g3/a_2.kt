// Stand-in for the calendar library's day (not served): i year, v month (0-based), w day of month.
package g3

import app.calendar.CalendarDate

class a_2(year: Int, month: Int, day: Int) : CalendarDate(year, month, day) {
    val i get() = year
    val v get() = month
    val w get() = day
}
