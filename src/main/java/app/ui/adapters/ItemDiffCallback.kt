/*
 * Forwards list update events to a BaseRecyclerAdapter's notify methods and compares items of a
 * CalendarViewState's items and oldItems lists. Both roles cast the one owner field, so the notify
 * methods need an adapter as owner and the comparison methods need a CalendarViewState; the other
 * kind throws ClassCastException. The secondary constructor only accepts a CalendarViewState.
 */
package app.ui.adapters

class ItemDiffCallback(val owner: Any) : ListUpdateListener {

    constructor(calendarViewState: CalendarViewState) : this(owner = calendarViewState)

    /**
     * Arguments pass straight through, with payload moved to the third position as
     * notifyItemRangeChanged expects.
     */
    override fun onChanged(position: Int, payload: Any?, count: Int) {
        val owner = owner as BaseRecyclerAdapter
        owner.notifyItemRangeChanged(position, count, payload)
    }

    override fun onRemoved(position: Int, count: Int) {
        val owner = owner as BaseRecyclerAdapter
        owner.notifyItemRangeRemoved(position, count)
    }

    override fun onInserted(position: Int, count: Int) {
        val owner = owner as BaseRecyclerAdapter
        owner.notifyItemRangeInserted(position, count)
    }

    override fun onMoved(position: Int, count: Int) {
        val owner = owner as BaseRecyclerAdapter
        owner.notifyItemMoved(position, count)
    }

    /**
     * Two nulls count as the same item, while exactly one null throws AssertionError.
     */
    fun assertItemsTheSame(newItemPosition: Int, oldItemPosition: Int): Boolean {
        val state = owner as CalendarViewState

        val newItem = state.items[newItemPosition]
        val oldItem = state.oldItems[oldItemPosition]

        val isSameItem: Boolean = if (newItem == null || oldItem == null) {
            if (newItem != null || oldItem != null) {
                throw AssertionError()
            }
            true
        } else {
            newItem == oldItem
        }

        return isSameItem
    }

    /**
     * Two nulls match and exactly one null does not; two non-null items match when their key()
     * values are equal, not by equals as in assertItemsTheSame.
     */
    fun assertItemsContentsSame(newItemPosition: Int, oldItemPosition: Int): Boolean {
        val state = owner as CalendarViewState

        val newItem = state.items[newItemPosition]
        val oldItem = state.oldItems[oldItemPosition]

        val isSameContent: Boolean = if (newItem == null || oldItem == null) {
            newItem == null && oldItem == null
        } else {
            newItem.key() == oldItem.key()
        }

        return isSameContent
    }

    /**
     * Throws AssertionError when either item is null and returns nothing otherwise.
     */
    fun assertNotNull(newItemPosition: Int, oldItemPosition: Int) {
        val state = owner as CalendarViewState

        val newItem = state.items[newItemPosition]
        val oldItem = state.oldItems[oldItemPosition]

        if (newItem == null || oldItem == null) {
            throw AssertionError()
        }
    }
}
