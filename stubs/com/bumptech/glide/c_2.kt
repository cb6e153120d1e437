// Stand-in for the calendar library's date helper (not served): r is a date's absolute month.
package com.bumptech.glide

import app.calendar.CalendarDate

object c_2 {
    @JvmStatic
    fun r(date: CalendarDate): Int = date.year * 12 + date.month
}
