package app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import com.cymerix.winnerodds.bwayoddsmaster.R
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import server.StandInServers
import org.robolectric.Shadows.shadowOf

/** The stand-in servers, started once for the whole run (the app's Retrofit clients keep their URLs). */
object TestServers {
    val servers: StandInServers by lazy { StandInServers(token = TOKEN).start() }
    const val TOKEN = "test-token"

    /** Servers up, settings pointed at them, backend answering a usable server value. */
    fun reset(): StandInServers = servers.also {
        it.serverValue = "http://127.0.0.1/server"
        it.unreachable = false
        System.setProperty("odds.apiToken", TOKEN)
        it.dataRequests.clear()
        it.backendRequests.clear()
    }
}

/** Base of the tests that start the app: servers reset before, started activities destroyed after. */
abstract class AppTest {
    val servers = TestServers.reset()
    val started = mutableListOf<ActivityController<MainActivity>>()

    /** MainActivity started against the stand-ins (once its matches list shows rows, if waitForRows). */
    fun startApp(waitForRows: Boolean = true): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.matchesRV)
        if (waitForRows) waitFor("fixtures") { list.childCount > 0 }
        return activity
    }

    @After
    fun closeApps() {
        started.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** How many fixture searches the data server received. */
fun StandInServers.searches() = dataRequests.count { it[":path"]!!.startsWith("/fixtures/date/") }

/** Runs the main looper until the condition holds (network answers arrive on other threads). */
fun waitFor(what: String = "condition", condition: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out waiting for $what")
}

/** The texts of the visible text views under root (not those drawn transparent), in tree order. */
fun visibleTexts(root: View): List<String> = when {
    root.visibility != View.VISIBLE -> emptyList()
    root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() && root.currentTextColor ushr 24 != 0 })
    root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
    else -> emptyList()
}
