/*
 * Calendar kinds a MonthDataHolder is built with; CIVIL is the only one.
 */
package app.calendar.model

enum class CalendarType { CIVIL }
