/*
 * Inflates the given layout into the stub on construction and exposes the result as inflatedView.
 */
package app.dialog

import android.view.View
import android.view.ViewStub

abstract class InflatedViewHolder(layoutResId: Int, viewStub: ViewStub) {
    val inflatedView: View

    init {
        viewStub.setLayoutResource(layoutResId)
        inflatedView = viewStub.inflate()
    }
}
