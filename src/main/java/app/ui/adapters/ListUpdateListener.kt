package app.ui.adapters

/** Receives the changes found between two lists. */
interface ListUpdateListener {
    fun onChanged(position: Int, payload: Any?, count: Int)
    fun onRemoved(position: Int, count: Int)
    fun onInserted(position: Int, count: Int)
    fun onMoved(position: Int, count: Int)
}
