/*
 * Sends one key through PanasonicVieraTVRemote before and after its settings point to loopback. A
 * local HTTP server on port 55000 at /nrc/control_0 records the SOAPACTION header and the
 * X_KeyEvent value of each POST.
 */
package ac.universal.tv.remote.widget

import app.remote.key.NrcVolUpOnOffKey
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test

class PanasonicVieraTVRemoteTest {
    @Test
    fun keyIsPostedToTheAddressSetInSettings() {
        val received = Collections.synchronizedList(ArrayList<String>())
        // 55000 is the port the remote's settings name; the TV stand-in listens on loopback there.
        val tv = HttpServer.create(InetSocketAddress("127.0.0.1", 55000), 0)
        tv.createContext("/nrc/control_0") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            received.add(exchange.requestHeaders.getFirst("SOAPACTION") + " " +
                Regex("<X_KeyEvent>(.*)</X_KeyEvent>").find(body)!!.groupValues[1])
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        tv.start()
        try {
            val remote = PanasonicVieraTVRemote()
            remote.sendKey(NrcVolUpOnOffKey)
            // With the default address nothing reaches the loopback server; both checks expect
            // sendKey to have finished its request by the time it returns.
            assertEquals(emptyList<String>(), received)

            remote.settings.ipAddress = "127.0.0.1"
            remote.sendKey(NrcVolUpOnOffKey)
            assertEquals(
                listOf("\"urn:panasonic-com:service:p00NetworkControl:1#X_SendKey\" NRC_VOLUP-ONOFF"),
                received
            )
        } finally {
            tv.stop(0)
        }
    }
}
