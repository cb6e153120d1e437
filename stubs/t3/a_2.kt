// Stand-in for the calendar library's month holder (not served): S the month view, T the config.
package t3

import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.MonthDataHolder
import v3.f_2

class a_2(@JvmField val S: f_2, @JvmField val T: q3.a_2?) : RecyclerView.ViewHolder(S),
    f_2.OnDayPickedListener, f_2.OnMonthLabelClickListener, f_2.OnHeightDetectListener {
    var month: MonthDataHolder? = null
    var height = 0

    override fun onDayPicked(day: g3.a_2) {
        T?.onDayPicked?.invoke(day)
    }

    override fun onMonthLabelClicked(year: Int, month: Int) {
        T?.onMonthLabelClick?.invoke(year, month)
    }

    override fun onHeightDetected(height: Int) {
        this.height = height
    }
}
