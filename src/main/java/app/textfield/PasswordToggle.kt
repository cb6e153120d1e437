package app.textfield

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/** The show/hide button of a password field: selected while the password shows. */
class PasswordToggle(val editText: EditText?, val button: View) {
    fun refreshState() {
        button.isSelected = editText != null && editText.transformationMethod !is PasswordTransformationMethod
    }
}
