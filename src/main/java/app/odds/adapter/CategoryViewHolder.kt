/*
 * Wraps an item view in BaseViewHolder and adds nothing of its own.
 */
package app.odds.adapter

import android.view.View
import app.ui.adapters.BaseViewHolder

class CategoryViewHolder(itemView: View) : BaseViewHolder(itemView)
