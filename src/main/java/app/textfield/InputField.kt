package app.textfield

import android.view.View
import android.widget.EditText

/** A text field whose clear button shows only while it holds text. */
class InputField(val editText: EditText?, val clearButton: View) {
    fun refreshState() {
        clearButton.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
