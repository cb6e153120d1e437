package app.ui.adapters

import app.calendar.model.DayItem

/** The day cells before (oldItems) and after (items) a change; null for an empty cell. */
class CalendarViewState(val items: List<DayItem?>, val oldItems: List<DayItem?>)
