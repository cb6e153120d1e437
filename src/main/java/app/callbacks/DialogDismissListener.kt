/*
 * On click, closes the dialog, resets activity.adsLoaded and posts position to
 * ConnectivityHolder.selectedPosition; postValue lets this run from any thread.
 */
package app.callbacks

import android.view.View
import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import dialog.DismissibleDialog
import app.network.ConnectivityHolder

class DialogDismissListener(
    val dialog: DismissibleDialog,
    val activity: MainActivity,
    val position: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.close()
        activity.adsLoaded = false
        ConnectivityHolder.selectedPosition.postValue(position)
    }
}
