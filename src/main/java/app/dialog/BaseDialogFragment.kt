/*
 * Builds a titleless dialog with a transparent background that inflates a fixed layout, passes it
 * with the fragment arguments to the content binder, and widens it to 90% of the display width. A
 * flag shared by every instance is set when the dialog is created and cleared on dismiss, so
 * showDialog does nothing while one is up.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cymerix.winnerodds.bwayoddsmaster.R
import datepicker.DatePickerDialogFragment

abstract class BaseDialogFragment : DialogFragment()  {
    lateinit var rootView: View
    val layoutResId =   R.layout.fragment_date_picker_dialog

    companion object {
        /**
         * Shared by all instances: set in onCreateDialog, cleared in onDismiss, and read by
         * showDialog.
         */
        @JvmField
        var isDialogShown = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (this@BaseDialogFragment as DatePickerDialogFragment).viewCache.clear()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isDialogShown = true
        return super.onCreateDialog(savedInstanceState)
    }
    /**
     * The window feature is requested before setContentView, as Window requires.
     */
    final override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        rootView = View.inflate(context, layoutResId, null)
        dialog.setContentView(rootView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (this@BaseDialogFragment as DatePickerDialogFragment).apply {
            contentBinder.bind(rootView, arguments)
        }

        // Resize dialog for 90% of screen width
        val point = Point()
        (requireContext().getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getSize(point)
        // Example: a display 1080 pixels wide gives a width of (1080 * 0.9).toInt() = 972.
        rootView.layoutParams.width = (point.x * 0.9).toInt()
    }
    fun showDialog(manager: FragmentManager, tag: String?)  {
        // Skips showing while any dialog from this class is already open.
        if (!isDialogShown) {
            // Always shown under the fixed "Calendar" tag, the given tag is ignored
            super.show(manager, "Calendar")
        }
    }
    open override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDialogShown = false
    }


    override fun onActivityCreated(bundle: Bundle?)   {
        super.onActivityCreated(bundle)
        // Keeps the soft keyboard hidden in the host activity's window.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
}
