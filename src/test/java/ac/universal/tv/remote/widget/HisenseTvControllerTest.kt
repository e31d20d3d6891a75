/*
 * Runs HisenseTvController over a plain socket against a single-connection MQTT broker. The broker
 * parses each packet's fixed header and variable-length size. It acknowledges connect, subscribe,
 * publish and ping, records subscriptions and published messages in a queue, and pushes the TV's
 * messages to the phone. The test reads that queue in order: first the subscription, then the
 * power key, then the authentication code, which the broker answers with a result and a pairing
 * reply.
 */
package ac.universal.tv.remote.widget

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HisenseTvControllerTest {
    /**
     * A TV's MQTT broker reduced to what the remote uses; it asks for pairing once subscribed to and
     * answers an authentication code with result 1 and an accepted pairing.
     */
    internal class Broker(port: Int = 0) : Thread() {
        /**
         * Bound in the constructor, so localPort is known before the thread starts; the backlog of
         * 1 serves the single client.
         */
        val server = ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))
        val received = LinkedBlockingQueue<String>()

        override fun run() {
            server.accept().use { socket ->
                val input = DataInputStream(socket.getInputStream())
                val out = socket.getOutputStream()
                while (true) {
                    // The packet type sits in the high four bits of the first byte and the flags
                    // in the low four; -1 means the client closed the stream.
                    val header = input.read()
                    if (header < 0) return
                    var length = 0
                    var shift = 0
                    // MQTT remaining length uses seven bits per byte, least significant group
                    // first, with the high bit set while more bytes follow; bytes 0xC1 0x02 give
                    // 65 + 2·128 = 321.
                    do {
                        val b = input.readUnsignedByte()
                        length = length or ((b and 127) shl shift)
                        shift += 7
                    } while (b and 128 != 0)
                    val body = ByteArray(length).also { input.readFully(it) }
                    when (header shr 4) {
                        1 -> out.write(byteArrayOf(0x20, 2, 0, 0))
                        8 -> {
                            // The body starts with a two-byte packet id, then a two-byte
                            // big-endian topic length and the topic filter.
                            received.add("SUBSCRIBE " + String(body, 4, ((body[2].toInt() and 255) shl 8) or (body[3].toInt() and 255)))
                            // SUBACK echoes the packet id and grants QoS 0; it is followed by the
                            // status message that asks the phone to authenticate.
                            out.write(byteArrayOf(0x90.toByte(), 3, body[0], body[1], 0))
                            publish(out, "/remoteapp/mobile/broadcast/ui_service/status", """{"auth":"required"}""")
                        }
                        3 -> {
                            val topicLength = ((body[0].toInt() and 255) shl 8) or (body[1].toInt() and 255)
                            val topic = String(body, 2, topicLength)
                            // QoS sits in bits 1 and 2 of the header. Above 0, a two-byte packet
                            // id follows the topic, and it is echoed back in the PUBACK.
                            val qos = (header shr 1) and 3
                            val payloadStart = 2 + topicLength + if (qos > 0) 2 else 0
                            received.add(topic + " " + String(body, payloadStart, body.size - payloadStart))
                            if (qos > 0) out.write(byteArrayOf(0x40, 2, body[2 + topicLength], body[3 + topicLength]))
                            if (topic.endsWith("/authenticationcode")) {
                                publish(out, "/remoteapp/mobile/client/ui_service/data/authenticationcode", """{"result":1}""")
                                publish(out, "/remoteapp/mobile/client/ui_service/auth_response", """{"result":"ok"}""")
                            }
                        }
                        // PINGRESP answers a PINGREQ; type 14, DISCONNECT, ends the loop and
                        // closes the socket.
                        12 -> out.write(byteArrayOf(0xD0.toByte(), 0))
                        14 -> return
                    }
                    out.flush()
                }
            }
        }

        private fun publish(out: OutputStream, topic: String, payload: String) {
            val t = topic.toByteArray()
            val p = payload.toByteArray()
            // Remaining length and topic length are each written as one byte. That holds only
            // while 2 plus topic plus payload stays under 128 bytes, as it does for these short
            // messages.
            out.write(byteArrayOf(0x30, (2 + t.size + p.size).toByte(), 0, t.size.toByte()) + t + p)
        }
    }

    @Test
    fun keysArePublishedAndTheTvsAnswerArrives() {
        val broker = Broker().apply { isDaemon = true; start() }
        val controller = HisenseTvController(RuntimeEnvironment.getApplication(), "127.0.0.1", port = broker.server.localPort)

        assertEquals("SUBSCRIBE /remoteapp/mobile/#", broker.received.poll(10, TimeUnit.SECONDS))
        // The test expects the controller to report a connection once the broker has seen its
        // subscription.
        assertTrue(controller.isConnected)
        controller.sendRequest("remote_service", "sendkey", mapOf("key" to KeyPower.name))
        assertEquals(
            "/remoteapp/tv/remote_service/XX:XX:XX:XX:XX:XY\$normal/actions/sendkey {\"key\":\"KEY_POWER\"}",
            broker.received.poll(10, TimeUnit.SECONDS)
        )
        // Returns only if the TV's {"result":1} on its mobile topic reached the controller.
        runBlocking { controller.sendAuthorizationCode("1234") }
        assertEquals(
            "/remoteapp/tv/ui_service/XX:XX:XX:XX:XX:XY\$normal/actions/authenticationcode {\"authNum\":\"1234\"}",
            broker.received.poll(10, TimeUnit.SECONDS)
        )
    }
}
