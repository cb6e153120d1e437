/*
 * Feeds month items into a RecyclerView of calendar cells. onCreateViewHolder wraps a new f_2 view
 * and the current config in t3.a_2. onBindViewHolder registers that holder as the cell's
 * day-picked, month-label-click and height-detect listener, then passes on the item's year and
 * month. setItems replaces the whole list, and the addDivider extension changes decorations on the
 * same recyclerView.
 */
package calendar.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primedatepicker.calendarview.other.TouchControllableRecyclerView
import app.calendar.model.MonthDataHolder
import v3.f_2

/**
 * Shows one view per entry in items. Each bound view gets the item's year and month, and the item records
 * its adapter position.
 */
class CalendarAdapter(recyclerView: TouchControllableRecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept so that onCreateViewHolder can take its context and addDivider can change its
     * decorations.
     */
    val recyclerView: RecyclerView = recyclerView

    var items = mutableListOf<MonthDataHolder>()

    /**
     * Read only in onCreateViewHolder, so a new value reaches only holders created afterwards.
     */
    var config: q3.a_2? = null


    fun setItems(items: ArrayList<MonthDataHolder>) {
        // The caller's list object itself is stored, so later edits to it change what the adapter
        // serves with no notification.
        this.items = items
        // Without this call the RecyclerView keeps showing views bound from the old list.
        notifyDataSetChanged()
    }

    fun getItem(position: Int): MonthDataHolder = items[position]

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException for any holder not made by onCreateViewHolder.
        val viewHolder = holder as t3.a_2
        val viewHolderItem = items[position]
        // Rewritten on every bind, so a recycled holder's item carries the position it is now
        // shown at.
        viewHolderItem.listPosition = position
        viewHolder.S.apply {
            setOnDayPickedListener(viewHolder)
            setOnMonthLabelClickListener(viewHolder)
            onHeightDetectListener = viewHolder
            d(j1.a_2(viewHolder, 4, viewHolderItem))
            f(viewHolderItem.year, viewHolderItem.month)
        }

        // The focus day is applied only to the view whose year and month equal day.i and day.v. When n0
        // is false, the view is only invalidated.
        viewHolder.T?.toFocusDay?.let { day ->
            if (day.i == viewHolderItem.year && day.v == viewHolderItem.month) {
                viewHolder.S.apply {
                    R = day
                    if (n0) D0.start() else invalidate()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val gridView = f_2(recyclerView.context)

        // The cell shares the parent's layout params object rather than getting its own.
        gridView.layoutParams = parent.layoutParams

        return t3.a_2(gridView, config)
    }

    companion object {
        /**
         * The defaults give a 1 pixel light grey line with no insets.
         */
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
                setSize(thickness, thickness)
                setColor(color)
            }

            with(recyclerView) {
                // Only one divider decoration is kept: the first existing one is replaced.
                if (itemDecorationCount > 0) {
                    // Removes whatever decoration sits at index 0, even one not added here.
                    removeItemDecorationAt(0)
                }
                // With any other layout manager the old decoration is still removed, but nothing
                // is added back.
                if (layoutManager is LinearLayoutManager) {
                    val divider = InsetDrawable(
                        dividerDrawable,
                        insetLeft,
                        insetTop,
                        insetRight,
                        insetBottom
                    )
                    addItemDecoration(s3.a_2(divider))
                }
            }
        }
    }
}
