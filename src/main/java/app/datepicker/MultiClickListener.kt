/*
 * Dispatches a click on an integer kind to one of several unrelated targets, casting the untyped
 * target to the class that kind expects, so a mismatched pair throws ClassCastException. The kinds
 * confirm a year-month picker, open Wi-Fi settings, show a date picker dialog under a
 * MatchesFragment, clear a text field, or toggle password visibility.
 */
package app.datepicker

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.Fragment
import app.calendar.CalendarDate
import app.calendartype.DefaultCalendarDate
import app.intentsender.PickerRequest
import app.odds.ui.DateSelectedCallback
import app.odds.ui.MatchesFragment
import app.pickerdialog.DatePickerDialog
import app.textfield.InputField
import app.textfield.PasswordToggle
import app.textfield.ToggleController
import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.material.datepicker.l_2

class MultiClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as YearMonthPickerView).onConfirm?.invoke()

            1 -> {
                val activity = target as MainActivity
                val context = activity.applicationContext
                val intent = Intent("android.settings.WIFI_SETTINGS")
                // Starting an activity from the application context, which is not an Activity,
                // needs the new-task flag.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent, null)
            }

            2 -> {
                val fragment = target as MatchesFragment
                val callback = DateSelectedCallback(fragment)
                val initialDate = DefaultCalendarDate()
                val builder = a5_2(initialDate)
                // The dialog class and initial date are read from the builder's fields and cast
                // without a type check. The callback wraps the fragment.
                val request = PickerRequest(builder.e as Class<*>, builder.i as CalendarDate, callback)
                // The dialog is created reflectively from the class chosen by the builder
                val picker = request.pickerClass.getDeclaredConstructor().newInstance() as DatePickerDialog
                picker.setOptions(request.options)
                // Arguments are attached only if the dialog is also a Fragment. Other
                // DatePickerDialog types get just the options.
                if (picker is Fragment) {
                    picker.arguments = request.arguments
                }
                picker.show(fragment.childFragmentManager, "Calendar")
            }

            3 -> {
                (target as l_2).U()
            }

            4 -> {
                val field = target as InputField
                val editText = field.editText
                if (editText != null) {
                    editText.text?.clear()
                    // Without an EditText the click does nothing. Otherwise the text is cleared
                    // first, so refreshState sees the empty field.
                    field.refreshState()
                }
            }

            5 -> (target as ToggleController).toggle()

            else -> {
                val toggle = target as PasswordToggle
                val editText = toggle.editText
                if (editText != null) {
                    // Swapping the transformation method can move the cursor, so the selection end
                    // is saved and restored afterward. A negative value means there is no
                    // selection, and it is skipped.
                    val selectionEnd = editText.selectionEnd
                    // Switches between hidden and plain text
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    toggle.refreshState()
                }
            }
        }
    }
}
