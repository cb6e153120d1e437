/*
 * Tests what MainActivity shows on start, depending on the servers: the day's fixtures when the
 * backend gives a usable server value, a web page with attribution headers when it answers
 * "server_error", and an error toast plus the no-connection dialog when the servers can't be
 * reached.
 */
package com.cymerix.winnerodds.bwayoddsmaster

import android.view.View
import app.AppTest
import app.visibleTexts
import app.waitFor
import dialog.DismissibleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    @Test
    fun startShowsTodaysFixturesFromTheData() {
        val activity = startApp()
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Arsenal", "2-1", "Chelsea", "Liverpool", "Everton")))
        assertEquals(View.VISIBLE, activity.binding.mainFragmentContainer.visibility)
        assertEquals(View.GONE, activity.binding.webView.visibility)
    }

    @Test
    fun serverErrorShowsTheWebPageWithAttributionHeaders() {
        // Set after the reset in AppTest, so only this test's start-up reads it.
        servers.serverValue = "server_error"
        val activity = startApp(waitForRows = false)
        val webView = shadowOf(activity.binding.webView)
        waitFor("web view") { webView.lastLoadedUrl != null }
        assertEquals(View.VISIBLE, activity.binding.webView.visibility)
        assertEquals(View.GONE, activity.binding.mainFragmentContainer.visibility)
        assertEquals(servers.backendUrl + "page", webView.lastLoadedUrl)
        // The web page is loaded with exactly these two extra headers and no others.
        assertEquals(setOf("AFU", "Attribution"), webView.lastAdditionalHttpHeaders.keys)
    }

    @Test
    fun unreachableServersShowTheErrorToastAndTheNoConnectionDialog() {
        // TestServers.reset sets this back to false for the next test.
        servers.unreachable = true
        startApp(waitForRows = false)
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "an Error ha Occurred..." }
        waitFor("dialog") { (ShadowDialog.getLatestDialog() as? DismissibleDialog)?.isShowing == true }
    }
}
