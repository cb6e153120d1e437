package app.pickerdialog

import androidx.fragment.app.FragmentManager
import app.pickeroptions.PickerOptions

/** A date picker that is given its options, then shown. */
interface DatePickerDialog {
    fun setOptions(options: PickerOptions)
    fun show(manager: FragmentManager, tag: String?)
}
