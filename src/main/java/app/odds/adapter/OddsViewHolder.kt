/*
 * A BaseViewHolder adding nothing; it only wraps the given itemView.
 */
package app.odds.adapter

import android.view.View
import app.ui.adapters.BaseViewHolder

class OddsViewHolder(itemView: View) : BaseViewHolder(itemView)
