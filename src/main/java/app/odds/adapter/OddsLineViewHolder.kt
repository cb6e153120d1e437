/*
 * A plain BaseViewHolder; all it keeps is the itemView passed in.
 */
package app.odds.adapter

import android.view.View
import app.ui.adapters.BaseViewHolder

class OddsLineViewHolder(itemView: View) : BaseViewHolder(itemView)
