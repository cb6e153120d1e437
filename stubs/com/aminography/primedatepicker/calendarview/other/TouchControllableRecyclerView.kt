// Stand-in for the calendar library's month list (not served): a plain RecyclerView.
package com.aminography.primedatepicker.calendarview.other

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TouchControllableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
