/*
 * Tests the network path from app code to a Roku device against a local JDK HttpServer on a
 * loopback ephemeral port, which records each request's method and path and answers /query/apps
 * with a two-app XML list. The first test sends a Select keypress through KeyEventSender and
 * launches app 12 through Launcher, waiting for each through an Outcome. It then fetches the
 * channel list synchronously and checks the request order and the parsed channels. The second test
 * aims a keypress at a port with no listener and expects the error callback.
 */
package keys

import app.device.CallbackHolder
import com.calvavex.ecp.core.KeyPressKeyValues
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import model.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import request.Launcher
import roku.RokuChannelClient

@RunWith(RobolectricTestRunner::class)
class KeyEventSenderTest {
    /**
     * Counts its latch down on success and on failure alike, but sets error only on failure, so a
     * null error after await means success.
     */
    private class Outcome : CallbackHolder {
        val done = CountDownLatch(1)
        var error: IOException? = null
        override fun onSuccess(result: Any?) = done.countDown()
        override fun onError(e: IOException) {
            error = e
            done.countDown()
        }
    }

    /**
     * Idles Robolectric's main looper between 20 ms latch waits so callbacks posted there can run,
     * and gives up after 10 seconds; the final assertion fails the test if no callback arrived.
     */
    private fun await(outcome: Outcome) {
        val end = System.currentTimeMillis() + 10000
        while (outcome.done.count > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            outcome.done.await(20, TimeUnit.MILLISECONDS)
        }
        assertEquals(0L, outcome.done.count)
    }

    @Test
    fun keypressLaunchAndChannelListReachTheRoku() {
        val received = Collections.synchronizedList(ArrayList<String>())
        val roku = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        roku.createContext("/") { exchange ->
            received.add(exchange.requestMethod + " " + exchange.requestURI.path)
            val body = if (exchange.requestURI.path == "/query/apps")
                "<apps><app id=\"12\" type=\"appl\" version=\"4.1\">Netflix</app><app id=\"837\">YouTube</app></apps>"
            else ""
            val bytes = body.toByteArray()
            // HttpServer reads -1 as a response with no body, while 0 would mean chunked, so empty
            // answers send -1.
            exchange.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        roku.start()
        try {
            val url = "http://127.0.0.1:${roku.address.port}"
            val key = Outcome()
            KeyEventSender(url, KeyPressKeyValues.SELECT.value).sendAsync(key)
            await(key)
            val launch = Outcome()
            Launcher(url, "12").sendAsync(launch)
            await(launch)
            val channels = RokuChannelClient(url).requestChannels().value

            assertEquals(null, key.error)
            // This order is fixed because each await finishes before the next request starts, and
            // requestChannels is called synchronously.
            assertEquals(listOf("POST /keypress/Select", "POST /launch/12", "GET /query/apps"), received)
            assertEquals(listOf(Channel("12", "Netflix"), Channel("837", "YouTube")), channels)
        } finally {
            roku.stop(0)
        }
    }

    @Test
    fun aRefusedKeypressIsReportedAsAnError() {
        // Binding port 0 picks a free port, and closing the socket right away leaves nothing
        // listening on it.
        val port = java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val key = Outcome()
        KeyEventSender("http://127.0.0.1:$port", KeyPressKeyValues.HOME.value).sendAsync(key)
        await(key)
        assertTrue(key.error != null)
    }
}
