// Stand-in for a date picker part of the calendar library (not served): U() dismisses it.
package com.google.android.material.datepicker

open class l_2 {
    var dismissed = false

    fun U() {
        dismissed = true
    }
}
