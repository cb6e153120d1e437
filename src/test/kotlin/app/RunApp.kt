package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.cymerix.winnerodds.bwayoddsmaster.MainActivity
import com.cymerix.winnerodds.bwayoddsmaster.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the stand-in servers up, MainActivity launched, the visible texts
 * written to target/screen.txt and a screenshot to target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Test
    fun start() {
        server.StandInServers().start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.matchesRV)
        waitFor("the matches screen") { list.childCount > 0 || activity.binding.webView.url != null }
        val root = activity.window.decorView
        File("target/screen.txt").writeText(visibleTexts(root).joinToString("\n", "== The screen shows:\n", "\n"))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
