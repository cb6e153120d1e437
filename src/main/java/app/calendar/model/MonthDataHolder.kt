/*
 * Holds one month of a calendar list as calendar type, year and month, plus the list position it
 * sits at and a divider flag that is always true. equals, hashCode and toString all use these five
 * values, so two holders for the same month are unequal when their listPosition differs.
 */
package app.calendar.model

class MonthDataHolder(
    val calendarType: CalendarType,
    val year: Int,
    val month: Int,
) {

    /**
     * Starts at -1 and is part of equals and hashCode, so changing it alters the holder's hash
     * while it sits in a hashed collection.
     */
    var listPosition: Int = -1

    val hasDivider: Boolean = true

    fun absoluteMonth(): Int {
        // Flattens year and month into one counter for range checks, for example year 2024, month
        // 3 gives 2024 * 12 + 3 = 24291.
        return year * 12 + month
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is MonthDataHolder -> {
                val otherCalendarType = other.calendarType
                val otherYear = other.year
                val otherMonth = other.month
                val otherItemPosition = other.listPosition
                val otherHasDivider = other.hasDivider

                when {
                    calendarType != otherCalendarType -> false
                    year != otherYear -> false
                    month != otherMonth -> false
                    listPosition != otherItemPosition -> false
                    hasDivider != otherHasDivider -> false

                    else -> true
                }
            }

            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = calendarType.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + listPosition.hashCode()
        result = 31 * result + if (hasDivider) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MonthDataHolder(calendarType=$calendarType, year=$year, month=$month, listPosition=$listPosition, hasDivider=$hasDivider)"
    }
}
