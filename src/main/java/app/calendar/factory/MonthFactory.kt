package app.calendar.factory

import app.calendar.CalendarDate
import app.calendar.model.CalendarType
import app.calendar.model.MonthDataHolder
import com.bumptech.glide.c_2

object MonthFactory {
    /**
     * Up to loadMonthCount months after (forward) or before the given month, in calendar order,
     * stopping at the month of maxDate or minDate.
     */
    fun createMonthList(
        calendarType: CalendarType,
        year: Int,
        month: Int,
        minDate: CalendarDate?,
        maxDate: CalendarDate?,
        loadMonthCount: Int,
        forward: Boolean,
    ): List<MonthDataHolder> {
        val from = year * 12 + month
        val months = (1..loadMonthCount).map { if (forward) from + it else from - it }
            .filter { absolute -> (maxDate == null || absolute <= c_2.r(maxDate)) && (minDate == null || absolute >= c_2.r(minDate)) }
            .map { MonthDataHolder(calendarType, it / 12, it % 12) }
        return if (forward) months else months.reversed()
    }
}
