// Stand-in for the calendar library's month view (not served): a month label and a plain grid of
// day cells; a cell click reports its day, a label click its month.
package v3

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class f_2(context: Context) : LinearLayout(context) {
    interface OnDayPickedListener { fun onDayPicked(day: g3.a_2) }
    interface OnMonthLabelClickListener { fun onMonthLabelClicked(year: Int, month: Int) }
    interface OnHeightDetectListener { fun onHeightDetected(height: Int) }

    private var dayPicked: OnDayPickedListener? = null
    private var labelClick: OnMonthLabelClickListener? = null
    var onHeightDetectListener: OnHeightDetectListener? = null
    private var bound: Runnable? = null

    val label = TextView(context)
    val grid = GridLayout(context)
    var year = 0
    var month = 0

    /** The focused day, highlighted when its cell is drawn. */
    var R: g3.a_2? = null
        set(value) {
            field = value
            for (k in 0 until grid.childCount) {
                val cell = grid.getChildAt(k) as TextView
                val focused = value != null && value.i == year && value.v == month && value.w == k + 1
                cell.setBackgroundColor(if (focused) Color.parseColor("#FFC107") else Color.TRANSPARENT)
            }
        }

    /** Animate the focus instead of redrawing. */
    var n0 = false
    val D0: ValueAnimator = ValueAnimator.ofFloat(0.4f, 1f).apply { addUpdateListener { grid.alpha = it.animatedValue as Float } }

    init {
        orientation = VERTICAL
        label.gravity = Gravity.CENTER
        label.textSize = 18f
        label.setOnClickListener { labelClick?.onMonthLabelClicked(year, month) }
        grid.columnCount = 7
        addView(label)
        addView(grid)
    }

    fun setOnDayPickedListener(listener: OnDayPickedListener) { dayPicked = listener }

    fun setOnMonthLabelClickListener(listener: OnMonthLabelClickListener) { labelClick = listener }

    /** Runs the task each time a month is set. */
    fun d(task: Runnable) { bound = task }

    /** Shows the month: its label and one cell a day. */
    fun f(year: Int, month: Int) {
        this.year = year
        this.month = month
        val first = GregorianCalendar(year, month, 1)
        label.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(first.time)
        grid.removeAllViews()
        for (day in 1..first.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            grid.addView(TextView(context).apply {
                text = day.toString()
                gravity = Gravity.CENTER
                minWidth = 40
                minHeight = 40
                setOnClickListener { dayPicked?.onDayPicked(g3.a_2(year, month, day)) }
            })
        }
        R = null
        bound?.run()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onHeightDetectListener?.onHeightDetected(h)
    }
}
