package app.textfield

import android.view.View

/** Switches a view between selected and not. */
class ToggleController(val view: View) {
    fun toggle() {
        view.isSelected = !view.isSelected
    }
}
