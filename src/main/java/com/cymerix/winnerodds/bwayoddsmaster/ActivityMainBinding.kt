/*
 * Inflates activity_main and keeps its web view and fragment container, the views MainActivity
 * works with.
 */
package com.cymerix.winnerodds.bwayoddsmaster

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentContainerView

/** View binding of activity_main. */
class ActivityMainBinding(val root: View, val webView: WebView, val mainFragmentContainer: FragmentContainerView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // No parent is given, so the root's layout_ attributes are not applied here;
            // setContentView attaches root afterwards.
            val root = inflater.inflate(R.layout.activity_main, null, false)
            return ActivityMainBinding(root, root.findViewById(R.id.webView), root.findViewById(R.id.mainFragmentContainer))
        }
    }
}
