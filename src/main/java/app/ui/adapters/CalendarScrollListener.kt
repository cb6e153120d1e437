/*
 * Reacts to a RecyclerView's scrolling on behalf of one of two owners chosen by the constructor.
 * For a FastScroller it works out on every scroll which axes need a scrollbar, sizes and places
 * each thumb, and moves the owner's state between 0 and 1. For a PrimeCalendarView it refreshes
 * the adapter once when d is set and, unless E is set, extends the month list: scrolling forward
 * to the end appends months after the last one, and scrolling back to the top prepends months
 * before the first, bounded by minDateCalendar and maxDateCalendar. When scrolling stops with E
 * set, it posts a delayed task to the view.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.calendar.factory.MonthFactory
import app.util.DelayedTask
import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import com.bumptech.glide.c_2

class CalendarScrollListener : RecyclerView.OnScrollListener {

    /**
     * Either a PrimeCalendarView or a FastScroller; both callbacks branch on its runtime type and
     * do nothing for anything else.
     */
    val owner: Any

    constructor(calendarView: PrimeCalendarView) {
        this.owner = calendarView
    }

    constructor(fastScroller: FastScroller) {
        this.owner = fastScroller
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (owner) {
            is FastScroller -> {
                // Offsets come from the scrolled RecyclerView, while ranges come from the
                // FastScroller's own recyclerView.
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()

                val verticalRange = owner.recyclerView.computeVerticalScrollRange()
                // An axis takes part only when its scroll range exceeds the view's size and that
                // size is at least owner.scrollbarMinimumRange.
                owner.needVerticalScrollbar = verticalRange - owner.recyclerViewHeight > 0 && owner.recyclerViewHeight >= owner.scrollbarMinimumRange
                // Same rule as the vertical axis, applied to width.
                val horizontalRange = owner.recyclerView.computeHorizontalScrollRange()
                owner.needHorizontalScrollbar = horizontalRange - owner.recyclerViewWidth > 0 && owner.recyclerViewWidth >= owner.scrollbarMinimumRange

                if (owner.needVerticalScrollbar || owner.needHorizontalScrollbar) {
                    if (owner.needVerticalScrollbar) {
                        // With height 1000, verticalRange 4000 and offset 1000: the thumb's centre is
                        // (500 + 1000) * 1000 / 4000 = 375, its height min(1000, 1000000 / 4000) = 250.
                        owner.verticalThumbCenterY = ((owner.recyclerViewHeight / 2f + verticalOffset) * owner.recyclerViewHeight / verticalRange).toInt()
                        owner.verticalThumbHeight = Math.min(owner.recyclerViewHeight, (owner.recyclerViewHeight * owner.recyclerViewHeight) / verticalRange)
                    }

                    if (owner.needHorizontalScrollbar) {
                        // Same formula as the vertical thumb on the horizontal axis: the view's
                        // centre offset, scaled by width over the scroll range.
                        owner.horizontalThumbCenterX = ((owner.recyclerViewWidth / 2f + horizontalOffset) * owner.recyclerViewWidth / horizontalRange).toInt()
                        owner.horizontalThumbWidth = Math.min(owner.recyclerViewWidth, (owner.recyclerViewWidth * owner.recyclerViewWidth) / horizontalRange)
                    }

                    // updateState(1) runs only from state 0 or 1, and any other state is left as it is.
                    // updateState(0) runs when neither axis qualifies and state is not already 0.
                    if (owner.state == 0 || owner.state == 1) {
                        owner.updateState(1)
                    }
                } else if (owner.state != 0) {
                    owner.updateState(0)
                }
            }

            is PrimeCalendarView -> {
                // The flag is cleared before the adapter is notified, so the call happens once per
                // setting of d.
                if (owner.d) {
                    owner.d = false
                    owner.e?.notifyDataSetChanged()
                }

                if (!owner.E) {
                    // Turns the scroll into one signed step along the fling axis, positive when
                    // moving towards later months.
                    val orientationDelta = when (owner.flingOrientation) {
                        FlingOrientation.VERTICAL -> {
                            dy
                        }

                        FlingOrientation.HORIZONTAL -> {
                            when (owner.I) {
                                LayoutDirection.LTR -> {
                                    dx
                                }

                                // In right-to-left layouts a leftward dx moves forward, so the
                                // sign is flipped.
                                LayoutDirection.RTL -> {
                                    -dx
                                }
                            }
                        }
                    }

                    // Forward loading only triggers when the last item is visible, that is when
                    // childCount plus the first visible position reaches itemCount.
                    if (orientationDelta > 0) {
                        val layoutManager = owner.v
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                        // Leaves the loading flag untouched when nothing is loaded
                        if (owner.F || (visibleItemCount + firstVisibleItemPosition) < totalItemCount) {
                            return
                        }
                        // F is set while months are added and cleared at the end of the call; the
                        // early returns leave it as it was.
                        owner.F = true

                        // The last adapter item is the month the new batch continues from.
                        val lastPosition = totalItemCount - 1
                        val lastMonthData = owner.e!!.getItem(lastPosition)

                        val lastAbsoluteMonth = lastMonthData.absoluteMonth()
                        // Without maxDateCalendar the limit is Int.MAX_VALUE, so every forward
                        // load goes ahead.
                        val absoluteMax = owner.maxDateCalendar?.let { c_2.r(it) } ?: Int.MAX_VALUE

                        if (lastAbsoluteMonth < absoluteMax) {
                            val months = MonthFactory.createMonthList(
                                calendarType = owner.calendarType,
                                year = lastMonthData.year,
                                month = lastMonthData.month,
                                minDate = owner.minDateCalendar,
                                maxDate = owner.maxDateCalendar,
                                loadMonthCount = owner.loadFactor,
                                forward = true
                            )
                            // Months go onto the end of w, and the whole list is handed to the
                            // adapter again.
                            owner.w?.let {
                                it.addAll(it.size, months)
                                owner.e!!.setItems(it)
                            }
                        }
                    } else {
                        // A zero delta, such as a pure cross-axis scroll, loads nothing.
                        if (orientationDelta >= 0) {
                            return
                        }
                        val layoutManager = owner.v
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                        // Backward loading waits until position 0 is the first visible item.
                        if (owner.F || firstVisibleItemPosition != 0) {
                            return
                        }
                        owner.F = true

                        val firstPosition = 0
                        val firstMonthData = owner.e!!.getItem(firstPosition)

                        val firstAbsoluteMonth = firstMonthData.absoluteMonth()
                        // Without minDateCalendar the limit is Int.MIN_VALUE, so every backward
                        // load goes ahead.
                        val absoluteMin = owner.minDateCalendar?.let { c_2.r(it) } ?: Int.MIN_VALUE
                        if (firstAbsoluteMonth > absoluteMin) {
                            val months = MonthFactory.createMonthList(
                                calendarType = owner.calendarType,
                                year = firstMonthData.year,
                                month = firstMonthData.month,
                                minDate = owner.minDateCalendar,
                                maxDate = owner.maxDateCalendar,
                                loadMonthCount = owner.loadFactor,
                                forward = false
                            )
                            owner.w?.let {
                                // Prepending shifts every existing month down by months.size
                                // positions.
                                it.addAll(0, months)
                                owner.e!!.setItems(it)
                                // Keeps the view near where it was after the shift, for example
                                // with 6 months prepended the old first month moves to 6 and the
                                // scroll goes to 7.
                                owner.i.scrollToPosition(months.size + 1)
                            }
                        }
                    }
                    // Reached after either branch, whether or not months were added, so the next
                    // qualifying scroll can load again.
                    owner.F = false
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (owner) {
            is PrimeCalendarView -> {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (owner.E) {
                            // Runs DelayedTask(9, owner) on the view 10 ms after scrolling goes
                            // idle, and only while E is set.
                            owner.postDelayed(DelayedTask(9, owner), 10L)
                        }
                    }
                }
            }
        }
    }
}
