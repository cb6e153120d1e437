package app.calendar.model

/** A day cell: equal when day and state match, the same content when the day (key) matches. */
data class DayItem(val year: Int, val month: Int, val day: Int, val picked: Boolean) {
    fun key(): String = "$year-$month-$day"
}
