package dialog

import android.app.Dialog
import android.content.Context

/** A plain dialog that close() dismisses. */
class DismissibleDialog(context: Context) : Dialog(context) {
    fun close() {
        dismiss()
    }
}
