/*
 * A BaseViewHolder with no members of its own beyond itemView.
 */
package app.odds.adapter

import android.view.View
import app.ui.adapters.BaseViewHolder

class InnerOddsViewHolder(itemView: View) : BaseViewHolder(itemView)
