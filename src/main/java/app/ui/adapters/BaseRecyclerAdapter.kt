package app.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An adapter whose holders are created with the RecyclerView they go into. */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)
}
