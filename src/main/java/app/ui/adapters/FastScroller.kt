/*
 * Keeps the measurements and thumb geometry a scroll bar needs. The layout listener tracks the
 * list's size, CalendarScrollListener fills the need flags and thumb values on each scroll, and
 * updateState stores visibility and redraws.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView

/** Scroll bars for recyclerView, shown from scrollbarMinimumRange; state is 0 hidden, 1 visible. */
class FastScroller(val recyclerView: RecyclerView, val scrollbarMinimumRange: Int) {
    /**
     * Both sizes are zero until the list's first layout change.
     */
    var recyclerViewHeight = 0
    var recyclerViewWidth = 0
    var needVerticalScrollbar = false
    var needHorizontalScrollbar = false
    var verticalThumbCenterY = 0
    var verticalThumbHeight = 0
    var horizontalThumbCenterX = 0
    var horizontalThumbWidth = 0
    var state = 0

    init {
        // Registered once per FastScroller, in init.
        recyclerView.addOnScrollListener(CalendarScrollListener(this))
        recyclerView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            recyclerViewHeight = view.height
            recyclerViewWidth = view.width
        }
    }

    fun updateState(state: Int) {
        this.state = state
        // invalidate() makes the list draw again so the new state shows.
        recyclerView.invalidate()
    }
}
