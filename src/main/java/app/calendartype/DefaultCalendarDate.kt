/*
 * Takes year, month and day from Calendar.getInstance() once, at construction, and never updates
 * them.
 */
package app.calendartype

import app.calendar.CalendarDate
import java.util.Calendar

/** Today. */
class DefaultCalendarDate private constructor(today: Calendar) :
    CalendarDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)) {
    constructor() : this(Calendar.getInstance())
}
