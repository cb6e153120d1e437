// Stand-in for the calendar library's calendar view (not served): a vertical list of months built
// from the project's CalendarAdapter, MonthFactory and CalendarScrollListener, applying a picked
// day through SelectionHandler.
package com.aminography.primedatepicker.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.CalendarDate
import app.calendar.factory.MonthFactory
import app.calendar.model.CalendarType
import app.calendar.model.MonthDataHolder
import app.ui.adapters.CalendarScrollListener
import app.ui.adapters.FlingOrientation
import app.ui.adapters.LayoutDirection
import app.util.DelayedTask
import calendar.adapter.CalendarAdapter
import calendar.adapter.CalendarAdapter.Companion.addDivider
import calendar.selection.SelectionHandler
import com.aminography.primedatepicker.calendarview.other.TouchControllableRecyclerView
import kotlin.jvm.internal.Ref

class PrimeCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The month list, its layout manager, adapter and items. */
    val i = TouchControllableRecyclerView(context)
    val v = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    var e: CalendarAdapter? = CalendarAdapter(i)
    var w: ArrayList<MonthDataHolder>? = null

    /** d: the list must be redrawn; E: a jump to a month is under way; F: months are being loaded. */
    var d = false
    var E = false
    var F = false

    var flingOrientation = FlingOrientation.VERTICAL
    var I = LayoutDirection.LTR
    var calendarType = CalendarType.CIVIL
    var minDateCalendar: CalendarDate? = null
    var maxDateCalendar: CalendarDate? = null
    var loadFactor = 6

    var pickType = u3.e_2.SINGLE
    var pickedSingleDayCalendar: g3.a_2? = null
    var pickedRangeStartCalendar: g3.a_2? = null
    var pickedRangeEndCalendar: g3.a_2? = null
    var pickedMultipleDays: List<g3.a_2> = ArrayList()
        private set

    var onDayPickedListener: ((g3.a_2) -> Unit)? = null
    var onMonthLabelClickListener: ((Int, Int) -> Unit)? = null

    init {
        i.layoutManager = v
        i.adapter = e
        e!!.config = q3.a_2().apply {
            onDayPicked = { pickDay(it) }
            onMonthLabelClick = { year, month -> onMonthLabelClickListener?.invoke(year, month) }
        }
        e!!.addDivider()
        i.addOnScrollListener(CalendarScrollListener(this))
        addView(i, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPickedMultipleDaysList(days: List<g3.a_2>) {
        pickedMultipleDays = days
    }

    /** Shows the month with loadFactor months on either side. */
    fun goto(year: Int, month: Int) {
        E = true
        val before = MonthFactory.createMonthList(calendarType, year, month, minDateCalendar, maxDateCalendar, loadFactor, false)
        val after = MonthFactory.createMonthList(calendarType, year, month, minDateCalendar, maxDateCalendar, loadFactor, true)
        w = ArrayList(before + MonthDataHolder(calendarType, year, month) + after)
        e!!.setItems(w!!)
        v.scrollToPositionWithOffset(before.size, 0)
        post(DelayedTask(9, this))
    }

    /** Applies the picked day in the pick type and tells the listener when the view changed. */
    fun pickDay(day: g3.a_2) {
        val changed = Ref.BooleanRef()
        SelectionHandler(
            pickType, this, day, changed,
            day.takeIf { pickType == u3.e_2.RANGE_START },
            day.takeIf { pickType == u3.e_2.RANGE_END },
            if (pickType == u3.e_2.MULTIPLE) pickedMultipleDays + day else null,
        ).invoke(this)
        d = changed.element
        if (changed.element) onDayPickedListener?.invoke(day)
    }
}
