/*
 * Checks that ad and connection callbacks reach MainActivity and its views, with the servers reset
 * by AppTest. Each test starts the activity and then polls with waitFor, because ad loads and
 * network answers finish off the main thread. A test that changes a system property either
 * restores it in a finally block or relies on TestServers.reset to put the token back. The last
 * test reads the recorded request headers to tell the backend client's requests apart from the
 * data server's.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.network.ConnectivityHolder
import app.waitFor
import attribution.AttributionStore
import com.cymerix.winnerodds.bwayoddsmaster.R
import dialog.DismissibleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import u5.BannerAdView

@RunWith(RobolectricTestRunner::class)
class AdsAndConnectionTest : AppTest() {
    /**
     * Header names are compared without case, so "User-Agent" also finds a lowercase "user-agent"
     * key. Returns null when no entry matches.
     */
    private fun Map<String, String>.header(name: String) = entries.firstOrNull { it.key.equals(name, true) }?.value

    @Test
    fun bannerLoadReachesTheBannerListener() {
        // Cleared first so that a "banner loaded" line logged by an earlier test in the same run
        // can't end the wait.
        ShadowLog.clear()
        val activity = startApp()
        waitFor("banner") { ShadowLog.getLogsForTag("ads").any { it.msg == "banner loaded" } }
        assertEquals("Ad", activity.findViewById<BannerAdView>(R.id.adView).text.toString())
    }

    @Test
    fun interstitialIsShownOnOpeningAMatchAndANewOneIsAskedFor() {
        val activity = startApp()
        waitFor("interstitial") { activity.interstitialAd != null }
        val first = activity.interstitialAd!!
        val list = activity.findViewById<RecyclerView>(R.id.matchesRV)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.button).performClick()
        assertTrue(first.shown)
        // The comparison uses identity (!==), so only a newly stored ad ends the wait, not the one
        // that was just shown.
        waitFor("next interstitial") { activity.interstitialAd.let { it != null && it !== first } }
    }

    @Test
    fun failedInterstitialLoadClearsTheStoredOne() {
        val activity = startApp()
        waitFor("interstitial") { activity.interstitialAd != null }
        // The property is set after start-up, so only this explicit reload sees the empty unit id
        // and fails.
        System.setProperty("odds.interstitialUnitId", "")
        try {
            activity.loadInterstitialAd()
            waitFor("cleared") { activity.interstitialAd == null }
        } finally {
            // Removed even when the wait times out, so that later tests load interstitials
            // normally.
            System.clearProperty("odds.interstitialUnitId")
        }
    }

    @Test
    fun failedSearchShowsTheNoConnectionDialog() {
        // The data server refuses this token, so no rows ever appear. TestServers.reset restores
        // the right token for the next test.
        System.setProperty("odds.apiToken", "wrong")
        val activity = startApp(waitForRows = false)
        waitFor("dialog") { (ShadowDialog.getLatestDialog() as? DismissibleDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as DismissibleDialog
        dialog.findViewById<View>(R.id.settingsButton).performClick()
        val settings = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("android.settings.WIFI_SETTINGS", settings.action)
        assertTrue(settings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(activity.adsLoaded)
        dialog.findViewById<View>(R.id.closeButton).performClick()
        // Closing the dialog is expected to set the selected position back to 0 some time after
        // the click, hence the wait.
        waitFor("position") { ConnectivityHolder.selectedPosition.value == 0 }
        assertFalse(dialog.isShowing)
        assertFalse(activity.adsLoaded)
    }

    @Test
    fun onlyTheBackendGetsTheAttributionHeaders() {
        AttributionStore.attribution = ""
        startApp()
        waitFor("backend") { servers.backendRequests.any { it[":path"] == "/odds_api" } }
        val backend = servers.backendRequests.first { it[":path"] == "/odds_api" }
        // The backend request carries a fixed user agent, while the data request keeps OkHttp's
        // default. That difference shows two separate clients and lets the test check that the
        // attribution headers stay off the data request.
        assertEquals("(Android Device)", backend.header("User-Agent"))
        assertNotNull(AttributionStore.afu)
        assertEquals(AttributionStore.afu, backend.header("AFU"))
        assertNull(backend.header("Attribution"))
        val search = servers.dataRequests.first { it[":path"]!!.startsWith("/fixtures/") }
        assertNull(search.header("AFU"))
        assertNull(search.header("Attribution"))
        assertTrue(search.header("User-Agent")!!.startsWith("okhttp"))
    }
}
