/*
 * Drives SamsungTVRemote against a local WebSocket server that plays the TV. The server sends
 * token T-1 on every connection, logs each request path and text message, and answers the
 * installed-apps request. The test first lets a connection to the default ports fail. It then
 * connects to the server, checks the message order and the saved token, sends a key, and
 * reconnects to see the token offered back. Statuses, failures and TV messages each sit in their
 * own queue and are read first in, first out, so the order of polls matters.
 */
package ac.universal.tv.remote.model

import app.remote.dispatch.AppPrefs
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SamsungTVRemoteTest {
    /**
     * Binds only to loopback on the given port; the test starts it and stops it in its finally
     * block.
     */
    internal class Tv(port: Int) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        /**
         * Synchronized because the server's threads add to it while the test thread reads by
         * index; index 0 is the first connection and 1 the second.
         */
        val paths: MutableList<String> = Collections.synchronizedList(ArrayList())
        val messages = LinkedBlockingQueue<String>()
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            paths.add(handshake.resourceDescriptor)
            // Sent on open, before any client message, so each connection receives the same token.
            conn.send("""{"event":"ms.channel.connect","data":{"token":"T-1"}}""")
        }
        override fun onMessage(conn: WebSocket, message: String) {
            messages.add(message)
            // The TV answers the request for its installed apps.
            if (message.contains("ed.installedApp.get")) conn.send("""{"event":"ed.installedApp.get","data":{"data":[{"name":"YouTube","appId":"111299001912","app_type":2}]}}""")
        }
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
        override fun onError(conn: WebSocket?, ex: Exception) {}
        override fun onStart() {}
    }

    @Test
    fun pairsKeepsTheTokenAndSendsKeys() {
        // Set before the remote exists, since the token read back later is stored in these
        // preferences.
        AppPrefs.setPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0))
        val statuses = LinkedBlockingQueue<Int>()
        val failures = LinkedBlockingQueue<String>()
        val listener = object : SamsungTVRemote.SamsungTVRemoteListener {
            override fun onMessage(status: Int) { statuses.add(status) }
            override fun onFailure(error: String) { failures.add(error) }
        }
        // Nothing answers on 127.0.0.1:8002 or 8001: the first connect and its ws fallback are refused.
        val remote = SamsungTVRemote("127.0.0.1", 8002, "TV Remote Application", listener)
        // Matched by prefix only; the rest of the failure message is not checked, and the wait is
        // up to 10 s.
        assertTrue(failures.poll(10, TimeUnit.SECONDS)!!.startsWith("Connection failed on both 8002 (wss) and 8001 (ws)"))

        // Binds an ephemeral port and closes it at once, leaving a port number that is likely
        // free; isReuseAddr then lets the server bind it right away.
        val port = java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val tv = Tv(port)
        tv.isReuseAddr = true
        tv.start()
        try {
            // start runs the server on its own thread, so this pause gives it time to begin
            // listening before the client connects.
            Thread.sleep(300)
            remote.connect(port)
            // Expected order on a fresh connection: status 2, then the plain text message, then
            // the installed-apps request in JSON, then status 1.
            assertEquals(2, statuses.poll(10, TimeUnit.SECONDS))
            assertEquals("Ready to send keys", tv.messages.poll(10, TimeUnit.SECONDS))
            assertEquals("ed.installedApp.get",
                JSONObject(tv.messages.poll(10, TimeUnit.SECONDS)!!).getJSONObject("params").getString("event"))
            assertEquals(1, statuses.poll(10, TimeUnit.SECONDS))
            assertEquals("T-1", AppPrefs.preferences.getString("SAMSUNG_TV_TOKEN", null))

            remote.sendKey("KEY_VOLUP")
            val key = JSONObject(tv.messages.poll(10, TimeUnit.SECONDS)!!)
            assertEquals("ms.remote.control", key.getString("method"))
            assertEquals("KEY_VOLUP", key.getJSONObject("params").getString("DataOfCmd"))
            assertEquals("Click", key.getJSONObject("params").getString("Cmd"))

            // The kept token is offered on the next connection to the same TV.
            remote.close()
            remote.connect(port)
            assertEquals(2, statuses.poll(10, TimeUnit.SECONDS))
            // Only the first path is pinned exactly; the second must equal it with the kept token
            // appended as one more query parameter.
            assertEquals("/api/v2/channels/samsung.remote.control?name=VFYgUmVtb3RlIEFwcGxpY2F0aW9u", tv.paths[0])
            assertEquals(tv.paths[0] + "&token=T-1", tv.paths[1])
        } finally {
            remote.close()
            tv.stop(1000)
        }
    }
}
