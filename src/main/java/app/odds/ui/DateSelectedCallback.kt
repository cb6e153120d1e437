package app.odds.ui

import app.calendar.CalendarDate
import java.util.Locale

/** Shows the picked day on the matches screen and searches its fixtures. */
class DateSelectedCallback(val fragment: MatchesFragment) : (CalendarDate) -> Unit {
    override fun invoke(day: CalendarDate) {
        fragment.currentDate = String.format(Locale.US, "%04d-%02d-%02d", day.year, day.month + 1, day.day)
        fragment.displayDate = String.format(Locale.US, "%02d-%02d-%04d", day.day, day.month + 1, day.year)
        fragment.binding.matchesDateTV.text = fragment.displayDate
        fragment.viewModel.searchDate(fragment.currentDate)
    }
}
