/*
 * Robolectric tests of RemoteFeedbackActivity against a loopback HttpServer that preferences name
 * as the feedback base URL. The server queues each request as its path, a question mark and its
 * body. It answers with whatever status the status field holds at that moment. One test checks the
 * posted form fields and that the screen closes on success. The other makes the server answer 500
 * and checks that the screen stays open and can submit again.
 */
package ac.universal.tv.remote.activity.feedback

import android.content.Context
import android.os.Looper
import app.remote.dispatch.AppPrefs
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RemoteFeedbackActivityTest {
    private lateinit var server: HttpServer
    private val bodies = LinkedBlockingQueue<String>()
    /**
     * The handler reads this on every request, so a test sets it before submitting.
     */
    private var status = 200

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies.put(exchange.requestURI.path + "?" + exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // -1 tells the exchange there is no response body.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        AppPrefs.prefs.edit().putString("feedback_base_url", "http://127.0.0.1:${server.address.port}/").commit()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun awaitMainLooper(activity: RemoteFeedbackActivity, done: () -> Boolean) {
        // Waits five seconds at most and returns without failing; the tests assert afterward.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // idle() runs only tasks that are already due; it never moves the clock forward.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun chosenIssuesAndCommentArePostedAsFormFieldsThenTheScreenCloses() {
        val activity = Robolectric.buildActivity(RemoteFeedbackActivity::class.java).setup().get()
        assertFalse(activity.binding.feedbackSubmit.isEnabled)
        activity.binding.attachmentButton.performClick()
        activity.binding.commentButton.performClick()
        assertTrue(activity.binding.feedbackSubmit.isEnabled)
        activity.binding.feedbackInput.setText("remote lags")
        activity.binding.feedbackSubmit.performClick()

        // Waits up to five seconds for the post; if nothing arrives, the null fails at !!.
        val posted = bodies.poll(5, TimeUnit.SECONDS)!!
        // limit = 2 splits at the first ?, so any later ? stays in form.
        val (path, form) = posted.split("?", limit = 2)
        assertEquals("/forms/d/FORM_ID_PLACEHOLDER/formResponse", path)
        // Each pair splits at its first =, and URLDecoder turns + into a space, so "remote+lags"
        // reads "remote lags". A repeated key keeps its last value.
        val fields = form.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals(12, fields.size)
        assertEquals("1.0.59", fields["entry.1186152555"])
        assertEquals("true", fields["entry.973722888"])
        assertEquals("true", fields["entry.1694758100"])
        assertEquals("false", fields["entry.553694230"])
        assertEquals("remote lags", fields["entry.647569893"])
        awaitMainLooper(activity) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedPostLetsTheUserSubmitAgain() {
        status = 500
        val activity = Robolectric.buildActivity(RemoteFeedbackActivity::class.java).setup().get()
        activity.binding.emailButton.performClick()
        activity.binding.feedbackSubmit.performClick()
        // True right after the tap, while the post is still outstanding.
        assertTrue(activity.isSelectingCategory)
        bodies.poll(5, TimeUnit.SECONDS)!!
        // The 500 answer must flip the flag back on the main looper before the asserts below.
        awaitMainLooper(activity) { !activity.isSelectingCategory }
        assertFalse(activity.isSelectingCategory)
        assertFalse(activity.isFinishing)
    }
}
