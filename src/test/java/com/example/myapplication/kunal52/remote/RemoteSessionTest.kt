/*
 * Runs PairingSession and RemoteSession against a TV on loopback TLS, where each message is a
 * protobuf body behind a varint length. The TV's certificate comes from a KeyStoreManager pointed
 * at a temporary directory, and the TV requires the phone's certificate. Messages are decoded only
 * into field numbers with integer or byte-array values and are built field by field, so the tests
 * check field numbers and raw values. The pairing test also derives the code the TV would show
 * from both certificates' RSA keys and checks the secret the phone sends back.
 */
package com.example.myapplication.kunal52.remote

import android.content.Context
import android.content.ContextWrapper
import com.example.myapplication.kunal52.pairing.KeyStoreManager
import com.example.myapplication.kunal52.pairing.PairingListener
import com.example.myapplication.kunal52.pairing.PairingSession
import com.example.myapplication.kunal52.pairing.Pairingmessage
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.net.InetAddress
import java.nio.file.Files
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The phone's side against a loopback stand-in Android TV (its own key store, TLS, varint-framed protobuf). */
@RunWith(RobolectricTestRunner::class)
class RemoteSessionTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    internal fun tvServer(): SSLServerSocket {
        val dir = Files.createTempDirectory("tv").toFile()
        // Created only for its side effect: the constructor leaves androidtv.keystore in the given
        // directory, which the next lines load.
        KeyStoreManager(object : ContextWrapper(app) { override fun getFilesDir(): File = dir })
        val password = "KeyStore_Password".toCharArray()
        val keys = KeyStore.getInstance("PKCS12").apply { File(dir, "androidtv.keystore").inputStream().use { load(it, password) } }
        // Accepts any client certificate, so the phone's own passes; needClientAuth below makes
        // the phone send it, so the pairing hash can read it.
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
        }
        val ssl = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers, arrayOf(trustAll), null)
        }
        return (ssl.serverSocketFactory.createServerSocket(0, 1, InetAddress.getByName("127.0.0.1")) as SSLServerSocket)
            .apply { needClientAuth = true }
    }

    internal fun read(input: InputStream): Map<Int, Any> {
        // The first byte is read here and passed in as the start of the length varint; readFully
        // then waits for the whole body.
        val bytes = ByteArray(CodedInputStream.readRawVarint32(input.read(), input)).also { java.io.DataInputStream(input).readFully(it) }
        return fields(bytes)
    }

    internal fun fields(bytes: ByteArray): Map<Int, Any> {
        val input = CodedInputStream.newInstance(bytes)
        val fields = HashMap<Int, Any>()
        while (true) {
            val tag = input.readTag()
            if (tag == 0) return fields
            // The field number is the tag shifted right by 3 and the wire type is its low 3 bits:
            // 0x08 is field 1 as a varint, and 0x52 is field 10, length-delimited. Any wire type
            // other than 0 is read as bytes, and a repeated field keeps its last value.
            fields[tag ushr 3] = if (tag and 7 == 0) input.readInt32() else input.readByteArray()
        }
    }

    internal fun send(out: OutputStream, write: CodedOutputStream.() -> Unit) {
        // Built into a buffer first so its size is known for the prefix; both CodedOutputStreams
        // buffer their output and need flush.
        val body = ByteArrayOutputStream().also { CodedOutputStream.newInstance(it).apply(write).flush() }.toByteArray()
        CodedOutputStream.newInstance(out).apply { writeUInt32NoTag(body.size); writeRawBytes(body); flush() }
    }

    /**
     * toByteArray adds a leading zero byte when the top bit is set, so 255 gives 00 FF; dropping
     * that byte leaves FF, the bare magnitude.
     */
    private fun unsigned(value: BigInteger) = value.toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }

    @Test
    fun pairsWithTheCodeTheTvShows() {
        val server = tvServer()
        val code = LinkedBlockingQueue<String>()
        val steps = LinkedBlockingQueue<Int>()
        Thread {
            (server.accept() as SSLSocket).use { tv ->
                val input = tv.inputStream
                val out = tv.outputStream
                // Sets status fields 1 and 2 to 2 and 200 and adds an empty message in the given
                // field.
                fun ack(field: Int) = send(out) { writeInt32(1, 2); writeInt32(2, 200); writeByteArray(field, ByteArray(0)) }
                // Each step records the highest field number in the phone's message; 10, 20 and 30
                // are expected, answered with 11, 20 and 31.
                steps.add(read(input).keys.max()); ack(11)
                steps.add(read(input).keys.max()); ack(20)
                steps.add(read(input).keys.max()); ack(31)
                val phone = tv.session.peerCertificates[0].publicKey as RSAPublicKey
                val own = tv.session.localCertificates[0].publicKey as RSAPublicKey
                // SHA-256 over the phone's modulus and exponent, then the TV's own, each without a
                // sign byte, then the two bytes 0x1A 0x2B that the shown code ends in.
                val hash = MessageDigest.getInstance("SHA-256").run {
                    listOf(phone.modulus, phone.publicExponent, own.modulus, own.publicExponent).forEach { update(unsigned(it)) }
                    digest(byteArrayOf(0x1A, 0x2B))
                }
                // Formats hash[0] as two hex digits followed by 1A2B, so a first byte of 0x4F
                // gives 4F1A2B.
                code.add("%02X1A2B".format(hash[0]))
                // The secret is field 1 inside the message in field 40; it must equal the full
                // hash for status 200, otherwise 402 is sent.
                val secret = fields(read(input)[40] as ByteArray)[1] as ByteArray
                send(out) { writeInt32(1, 2); writeInt32(2, if (secret.contentEquals(hash)) 200 else 402); writeByteArray(41, ByteArray(0)) }
            }
        }.start()

        val paired = CountDownLatch(1)
        val session = PairingSession.getInstance(app, true)
        session.setPairingListener(object : PairingListener {
            override fun onSessionCreated() {}
            // Blocks for up to 10 s until the TV thread has computed the code, which it does only
            // after its third answer.
            override fun onSecretRequested() = session.provideSecret(code.poll(10, TimeUnit.SECONDS))
            override fun onDisconnected(reason: String) {}
            override fun onLog(reason: String) {}
            override fun onError(error: String) {}
            override fun onPaired() = paired.countDown()
            override fun onPerformOutputDeviceRole(port: ByteArray) {}
            override fun onPerformInputDeviceRole() {}
            override fun onSessionEnded() {}
            override fun pairingListener(status: Pairingmessage.PairingMessage.Status) {}
        })
        session.pair("127.0.0.1", server.localPort)

        assertEquals(listOf(10, 20, 30), steps.toList())
        assertTrue(paired.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun keyPressReachesTheTvOnceTheSessionIsActive() {
        val server = tvServer()
        val received = LinkedBlockingQueue<Map<Int, Any>>()
        Thread {
            (server.accept() as SSLSocket).use { tv ->
                send(tv.outputStream) { writeByteArray(1, ByteArray(0)) }
                received.add(read(tv.inputStream))
                send(tv.outputStream) { writeByteArray(2, ByteArray(0)) }
                received.add(read(tv.inputStream))
                received.add(read(tv.inputStream))
            }
        }.start()

        val connected = CountDownLatch(1)
        val session = RemoteSession(app, "127.0.0.1", server.localPort, object : RemoteSession.RemoteSessionListener {
            override fun onConnected() = connected.countDown()
            override fun onSslError() {}
            override fun onDisconnected() {}
            override fun onError(error: String) {}
            override fun onLog(message: Remotemessage.RemoteMessage) {}
            override fun getKeyboardData(textFieldStatus: Remotemessage.RemoteTextFieldStatus) {}
            override fun onInvokeKeyboard() {}
        }, true)
        session.connect()
        // sendCommand is issued only after onConnected has fired, within 10 s.
        assertTrue(connected.await(10, TimeUnit.SECONDS))
        session.sendCommand(Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_UP, Remotemessage.RemoteDirection.SHORT)

        assertEquals(setOf(1), received.poll(10, TimeUnit.SECONDS)!!.keys)
        // The phone's reply to field 2 holds a nested message whose field 1 is checked as a raw
        // value.
        assertEquals(622, fields(received.poll(10, TimeUnit.SECONDS)!![2] as ByteArray)[1])
        // The third message, sent for sendCommand, is matched by the raw values nested in its
        // field 10.
        val key = fields(received.poll(10, TimeUnit.SECONDS)!![10] as ByteArray)
        assertEquals(mapOf(1 to 24, 2 to 3), key)
        session.disconnect()
    }
}
