package calendar.selection

import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import kotlin.jvm.internal.Ref

/**
 * Applies one picked selection to the view. The mode decides which day field is read, and holder's
 * element is set to true whenever the view is changed.
 */
class SelectionHandler(
    val mode: u3.e_2,
    val calendarView: PrimeCalendarView,
    val singleDay: g3.a_2?,
    val holder: Ref.BooleanRef,
    val startDay: g3.a_2?,
    val endDay: g3.a_2?,
    val multipleDays: List<g3.a_2>?,
) : ((PrimeCalendarView) -> Unit) {

    override fun invoke(pView: PrimeCalendarView) {
        val view = calendarView
        val flag = holder

        // Branches on the enum's declaration order, so reordering the constants in u3.e_2 changes
        // which branch runs.
        when (mode.ordinal) {
            // Single day
            0 -> {
                view.pickedSingleDayCalendar = singleDay
                flag.element = true
            }

            // Range start: an end that now lies before the new start is cleared.
            1 -> {
                if (startDay != null) {
                    val rangeEnd = view.pickedRangeEndCalendar
                    // Compares i, then v, then w. An end equal to the new start is kept; only one
                    // strictly earlier is cleared.
                    val isAfterEnd = rangeEnd != null && (startDay.i > rangeEnd.i ||
                        startDay.i == rangeEnd.i && startDay.v > rangeEnd.v ||
                        startDay.i == rangeEnd.i && startDay.v == rangeEnd.v && startDay.w > rangeEnd.w)
                    if (isAfterEnd) {
                        view.pickedRangeEndCalendar = null
                    }
                }
                view.pickedRangeStartCalendar = startDay
                flag.element = true
            }

            // Range end: only accepted when a start exists and the end is not before it.
            2 -> {
                if (endDay != null) {
                    if (view.pickedRangeStartCalendar != null) {
                        val rangeStart = view.pickedRangeStartCalendar
                        val isBeforeStart = rangeStart != null && (endDay.i < rangeStart.i ||
                            endDay.i == rangeStart.i && endDay.v < rangeStart.v ||
                            endDay.i == rangeStart.i && endDay.v == rangeStart.v && endDay.w < rangeStart.w)
                        // An end equal to the start is accepted.
                        if (!isBeforeStart) {
                            view.pickedRangeEndCalendar = endDay
                            flag.element = true
                        }
                    }
                } else {
                    // A null end always clears the range end, even when no start is set.
                    view.pickedRangeEndCalendar = endDay
                    flag.element = true
                }
            }

            // Multiple days
            3 -> {
                // A null list becomes an empty list, which clears the picked days.
                view.setPickedMultipleDaysList(multipleDays ?: ArrayList())
                flag.element = true
            }
        }

    }
}
