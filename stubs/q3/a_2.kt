// Stand-in for the calendar library's month view config (not served): the day to focus and where
// a month view's picked day and month label clicks go.
package q3

class a_2 {
    var toFocusDay: g3.a_2? = null
    var onDayPicked: ((g3.a_2) -> Unit)? = null
    var onMonthLabelClick: ((Int, Int) -> Unit)? = null
}
