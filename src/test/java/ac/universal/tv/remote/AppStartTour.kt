/*
 * A single test walks the app's screens. It starts the launcher intent's activity, lets 12 seconds
 * of looper time pass, then prints and saves that screen. It then follows the activity that screen
 * started. The walk ends when no activity was started or after four screens, and it passes only if
 * at least two screens were reached.
 */
package ac.universal.tv.remote

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): boots the app in its host the way a launcher tap does (the manifest's
 * providers, then the launcher activity), follows the
 * screens the app opens, and prints each one (activity and visible texts); saves a PNG of each
 * under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTour {
    @Test
    fun startFromTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        // Providers are created before the first activity, in the order a device uses.
        Host.startProviders()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val seen = mutableListOf<String>()
        // The cap of four stops a chain of screens that keep starting one another.
        while (intent != null && seen.size < 4) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Advancing the virtual clock lets delayed navigation, such as a countdown, fire
            // before the next started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
            seen += type.simpleName
            println("screen ${seen.size}: ${type.name}")
            texts(activity.window.decorView).forEach { println("  \"$it\"") }
            save(activity, "${seen.size}-${type.simpleName}")
            // nextStartedActivity takes the next queued intent. Null ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        assertTrue(seen.size > 1)
    }

    /**
     * Collects non-blank texts depth first. An invisible view hides its whole subtree, and a
     * TextView's own children are not visited.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        // A view that has not been laid out has zero size, and createBitmap would throw for it, so
        // nothing is saved.
        if (root.width == 0 || root.height == 0) return
        // runCatching swallows drawing and file errors, so a screenshot never fails the test.
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val dir = File("target/screens").apply { mkdirs() }
            File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
