package com.cymerix.winnerodds.bwayoddsmaster

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.TestServers
import app.visibleTexts
import app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var servers: server.StandInServers

    @Before
    fun setUp() {
        servers = TestServers.reset()
    }

    @Test
    fun startShowsTodaysFixturesFromTheData() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.matchesRV)
        waitFor("fixtures") { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Arsenal", "Chelsea", "Liverpool", "Everton")))
        assertEquals(View.VISIBLE, activity.binding.mainFragmentContainer.visibility)
    }

    @Test
    fun serverErrorShowsTheWebPageWithAttributionHeaders() {
        servers.serverValue = "server_error"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val webView = shadowOf(activity.binding.webView)
        waitFor("web view") { webView.lastLoadedUrl != null }
        assertEquals(View.VISIBLE, activity.binding.webView.visibility)
        assertEquals(View.GONE, activity.binding.mainFragmentContainer.visibility)
        assertEquals(servers.backendUrl + "page", webView.lastLoadedUrl)
        assertEquals(setOf("AFU", "Attribution"), webView.lastAdditionalHttpHeaders.keys)
    }
}
