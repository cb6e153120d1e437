/*
 * Narrows the owner's month range each time the year picker moves to a new year.
 */
package app.datepicker

import android.widget.NumberPicker

class YearChangeListener(
    private val owner: YearMonthPickerView,
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        owner.updateMonthRange(newVal)
    }
}
