package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll bars for s: r and q are its height and width, a the least size that shows bars; t and u
 * tell whether the vertical and horizontal bar are needed, l/k and o/n their thumbs' centre and
 * size; v is 0 hidden, 1 visible.
 */
class FastScroller(val s: RecyclerView, val a: Int) {
    var r = 0
    var q = 0
    var t = false
    var u = false
    var l = 0
    var k = 0
    var o = 0
    var n = 0
    var v = 0

    init {
        s.addOnScrollListener(CalendarScrollListener(this))
        s.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            r = view.height
            q = view.width
        }
    }

    fun g(state: Int) {
        v = state
        s.invalidate()
    }
}
