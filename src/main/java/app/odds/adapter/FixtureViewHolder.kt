/*
 * A plain BaseViewHolder; it adds nothing to the itemView it holds.
 */
package app.odds.adapter

import android.view.View
import app.ui.adapters.BaseViewHolder

class FixtureViewHolder(itemView: View) : BaseViewHolder(itemView)
