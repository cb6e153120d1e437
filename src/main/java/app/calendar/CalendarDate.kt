package app.calendar

import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/** A civil date; month is 0-based. */
open class CalendarDate(var year: Int, var month: Int, var day: Int, val locale: Locale = Locale.getDefault()) {
    fun setDate(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
    }

    /** The month's name, e.g. "March". */
    fun format(): String = SimpleDateFormat("MMMM", locale).format(GregorianCalendar(year, month, 1).time)
}
