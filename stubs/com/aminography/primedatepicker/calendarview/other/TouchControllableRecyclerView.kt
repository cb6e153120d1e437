// Stand-in for the calendar library's month list (not served): a RecyclerView whose touches can be
// turned off.
package com.aminography.primedatepicker.calendarview.other

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchControllableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var touchEnabled = true

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = touchEnabled && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = touchEnabled && super.onTouchEvent(e)
}
