/*
 * A BaseViewHolder with no behavior of its own beyond holding itemView.
 */
package app.odds.adapter

import android.view.View
import app.ui.adapters.BaseViewHolder

class AllOddsViewHolder(itemView: View) : BaseViewHolder(itemView)
