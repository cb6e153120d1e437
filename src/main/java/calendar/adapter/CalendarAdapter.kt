package calendar.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primedatepicker.calendarview.other.TouchControllableRecyclerView
import app.ui.adapters.r1_2
import app.ui.adapters.s0_2
import app.ui.adapters.y0_2
import v3.f_2

/**
 * Shows one view per entry in items. Each bound view gets the item's b and c, and the item records
 * its adapter position.
 */
class CalendarAdapter(recyclerView: TouchControllableRecyclerView) : s0_2() {

    val recyclerView: RecyclerView = recyclerView

    var items = mutableListOf<r3.a_2>()

    var config: q3.a_2? = null


    /**
     * Keeps the passed list itself, not a copy, so later changes to that list show up here.
     */
    fun setItems(items: ArrayList<r3.a_2>) {
        this.items = items
        d()
    }

    fun getItem(position: Int): r3.a_2 = items[position]

    override fun a(): Int = items.size

    override fun e(holder: r1_2, position: Int) {
        val viewHolder = holder as t3.a_2
        val viewHolderItem = items[position]
        viewHolderItem.d = position
        viewHolder.S.apply {
            setOnDayPickedListener(viewHolder)
            setOnMonthLabelClickListener(viewHolder)
            onHeightDetectListener = viewHolder
            d(j1.a_2(viewHolder, 4, viewHolderItem))
            f(viewHolderItem.b, viewHolderItem.c)
        }

        // The focus day is applied only to the view whose b and c equal day.i and day.v. When n0
        // is false, the view is only invalidated.
        viewHolder.T?.toFocusDay?.let { day ->
            if (day.i == viewHolderItem.b && day.v == viewHolderItem.c) {
                viewHolder.S.apply {
                    R = day
                    if (n0) D0.start() else invalidate()
                }
            }
        }

    }

    override fun f(parent: RecyclerView, viewType: Int): r1_2 {
        val gridView = f_2(recyclerView.context)

        // The new view shares the parent's layout params object.
        gridView.layoutParams = parent.layoutParams

        // config is read when the view is created, so views built before a later change keep the
        // old value.
        return t3.a_2(gridView, config)
    }

    companion object {
        fun CalendarAdapter.addDivider(
            color: Int = Color.parseColor("#BDBDBD"),
            thickness: Int = 1,
            insetLeft: Int = 0,
            insetTop: Int = 0,
            insetRight: Int = 0,
            insetBottom: Int = 0,
        ) {
            val dividerDrawable: Drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // thickness sets both width and height, in pixels, so the default is a 1 px
                // divider.
                setSize(thickness, thickness)
                setColor(color)
            }

            with(recyclerView) {
                // Only one divider decoration is kept: the first existing one is replaced.
                if (itemDecorationCount > 0) {
                    X(M[0] as y0_2)
                }
                // With other layout managers, no divider is added, but an existing decoration has
                // still been removed.
                if (layoutManager is LinearLayoutManager) {
                    val divider = InsetDrawable(
                        dividerDrawable,
                        insetLeft,
                        insetTop,
                        insetRight,
                        insetBottom
                    )
                    g(s3.a_2(divider))
                }
            }
        }
    }
}
