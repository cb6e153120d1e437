package app.util

import com.aminography.primedatepicker.calendarview.PrimeCalendarView

/** Kind 9: the calendar view's jump to a month has settled, so months may load again. */
class DelayedTask(val kind: Int, val owner: Any) : Runnable {
    override fun run() {
        if (kind == 9) (owner as PrimeCalendarView).E = false
    }
}
