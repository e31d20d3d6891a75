/*
 * Keeps one long-lived WebSocket connection to a Samsung TV remote-control channel and sends key
 * clicks through it. connect must run first: it builds the URL, adding the token if one is held,
 * then opens the socket and blocks until it opens or 60 seconds pass. The TV's ms.channel.connect
 * event supplies the token. onMessage stores it, and pressKey requires it before sending. sendKey
 * uses the same socket without that check. The token is kept only in memory, so each new instance
 * starts without one.
 */
package ac.universal.tv.remote.model

import android.util.Log

import org.java_websocket.handshake.ServerHandshake as HandshakeData

import java.net.URI
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import org.java_websocket.client.WebSocketClient
import org.json.JSONObject

class TizenRemoteControl(private val ipAddress: String, private val port: Int, private val appName: String) {
    /**
     * Volatile because onMessage writes it on the WebSocket client's thread while pressKey reads
     * it on the caller's thread.
     */
    @Volatile
    private var token: String? = null
    /**
     * Assigned only inside connect, so calling pressKey or sendKey before connect throws because
     * it is still uninitialized.
     */
    private lateinit var websocket: WebSocketClient
    /**
     * Recomputed on every access. Kotlin's toByteArray without arguments encodes as UTF-8.
     */
    private val encodedAppName: String
        get() = Base64.getEncoder().encodeToString(appName.toByteArray())

    /**
     * Sends a token request only when a socket exists and is open; otherwise it only logs.
     */
    private fun generateNewToken() {
        if (::websocket.isInitialized && websocket.isOpen) {
            requestNewToken()
            return
        }
        println("WebSocket is not connected. Cannot request a new token.")
    }

    /**
     * Same message shape as a key click, but with Cmd and TypeOfRemote set to RequestToken and an
     * empty DataOfCmd.
     */
    private fun requestNewToken() {
        val clickTv = mapOf(
            "method" to "ms.remote.control",
            "params" to mapOf(
                "Cmd" to "RequestToken",
                "DataOfCmd" to "",
                "Option" to "false",
                "TypeOfRemote" to "RequestToken"
            )
        )
        val message = JSONObject(clickTv).toString()
        println("Requesting new token")
        websocket.send(message)
    }

    fun connect() {
        val protocol = if (port == 8001) "ws" else "wss"
        val wsUrl = "$protocol://$ipAddress:$port/api/v2/channels/samsung.remote.control?name=${encodedAppName}"
        // With a held token the URL ends in &token= followed by it; without one it ends at the
        // name parameter.
        val wsUrlWithToken = token?.let { "$wsUrl&token=$it" } ?: wsUrl
        // Before the first connect, websocket is unassigned, so this only logs. onOpen sends the
        // request once the handshake completes.
        if (token == null) generateNewToken()

        val client = object : WebSocketClient(URI(wsUrlWithToken)) {
            init {
                // Accepts any server certificate
                val trustManager = object : X509TrustManager {
                    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {}

                    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {}

                    override fun getAcceptedIssuers(): Array<X509Certificate>? {
                        return null
                    }
                }
                val sslContext = SSLContext.getInstance("TLS").apply {
                    init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                }
                setSocketFactory(sslContext.socketFactory)
            }

            override fun onOpen(handshake: HandshakeData?) {
                println("Connected to $handshake")
                if (token == null) requestNewToken()
            }

            // Reads only ms.channel.connect events, and their data.token replaces the held token.
            // Non-JSON text or a message without an event field throws inside the try and is
            // printed, not propagated.
            override fun onMessage(message: String) {
                try {
                    val json = JSONObject(message)
                    if (json.getString("event") == "ms.channel.connect") {
                        val data = json.getJSONObject("data")
                        token = data.getString("token")
                        println("New token $token generated")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                // Code 0 is shown as 1000 only in this log text.
                println("Connection closed with code ${if (code == 0) 1000 else code} and reason ${reason ?: "No reason provided"}")
            }

            override fun onError(ex: Exception?) {
                ex?.printStackTrace()
            }
        }
        // Assigned before connecting, so later sends go through this client.
        websocket = client

        try {
            // Blocks the calling thread for up to 60 seconds. A false result is only logged, and
            // connect returns normally either way.
            if (!client.connectBlocking(60, TimeUnit.SECONDS)) {
                println("Could not connect to $ipAddress:$port")
            }
        } catch (e: InterruptedException) {
            // Restores the interrupt flag, which is cleared when InterruptedException is thrown.
            Thread.currentThread().interrupt()
            e.printStackTrace()
        }
    }

    fun pressKey(key: String) {
        // Throws IllegalArgumentException until onMessage has stored a token.
        requireNotNull(token) { "Token is null" }
        val params = mapOf(
            "Cmd" to "Click",
            "DataOfCmd" to key,
            "Option" to "false",
            "TypeOfRemote" to "SendRemoteKey"
        )
        val command = mapOf(
            "method" to "ms.remote.control",
            "params" to params
        )
        val jsonCommand = JSONObject(command).toString()
        println("Sending key: $key")
        websocket.send(jsonCommand)
    }

    /**
     * Does not check the token. It sleeps 1500 ms after every send, including the last, so times =
     * 3 blocks the caller for about 4.5 seconds. Zero or a negative value sends nothing.
     */
    fun sendKey(key: String, times: Int = 1) {
        val json = JSONObject()
        json.put("method", "ms.remote.control")

        val params = JSONObject()
        params.put("Cmd", "Click")
        params.put("DataOfCmd", key)
        params.put("Option", "false")
        params.put("TypeOfRemote", "SendRemoteKey")

        json.put("params", params)

        val msg = json.toString()
        Log.i("SamsungTV", "Sending key $key")
         for (i in 0 until times) {
            websocket.send(msg)
            Thread.sleep(1500) // small delay between requests
        }
    }
}
