/*
 * Runs BraviaRemoteControl against a local HTTP server at /sony/IRCC. For each POST the server
 * records the PSK header, the SOAP action and the IRCC code from the body, then answers 200 with
 * no body. One test checks that a three-word sequence posts one request per known name, in order;
 * the other checks that a refused connection surfaces as an IOException.
 */
package ac.universal.tv.remote.widget

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BraviaRemoteControlTest {
    @Test
    fun actionSequencePostsOneIrccCodePerKnownActionWithThePsk() {
        val received = Collections.synchronizedList(ArrayList<String>())
        // Port 0 picks a free port, which the test reads back through tv.address.port.
        val tv = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        tv.createContext("/sony/IRCC") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            received.add(exchange.requestHeaders.getFirst("x-auth-psk") + " " +
                exchange.requestHeaders.getFirst("soapaction") + " " +
                Regex("<IRCCCode>(.*)</IRCCCode>").find(body)!!.groupValues[1])
            // A length of -1 tells HttpServer there is no response body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        tv.start()
        try {
            val remote = BraviaRemoteControl("127.0.0.1", tv.address.port)
            remote.delayMillis = 0
            // An unknown name sends nothing; "confirm" matches the "Confirm" entry.
            runBlocking { remote.sendActionSequence("Home NoSuchKey confirm") }

            val action = "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\""
            // Two entries for three words: the unknown name adds none, and the order follows the
            // sequence.
            assertEquals(
                listOf("0000 $action AAAAAQAAAAEAAABgAw==", "0000 $action AAAAAQAAAAEAAABlAw=="),
                received
            )
        } finally {
            tv.stop(0)
        }
    }

    @Test
    fun aRefusedConnectionFailsTheSend() {
        // The port is closed again before use, so the connect is refused.
        val port = java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val failure = runCatching {
            runBlocking { BraviaRemoteControl("127.0.0.1", port).sendActionSequence("Home") }
        }.exceptionOrNull()
        assertTrue(failure is java.io.IOException)
    }
}
