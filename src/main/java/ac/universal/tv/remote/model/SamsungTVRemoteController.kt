/*
 * Sends single remote-control key presses to a Samsung TV over one of two transports: a JSON
 * command over a WebSocket (connectAndSendKey) or a pair of raw TCP byte packets (sendLegacyKey).
 * Each call opens its own connection, sends one key and reports success or failure through a
 * callback, which runs on a background thread rather than the caller's. The token property is used
 * only when building the WebSocket URL. loadToken and saveToken keep a token per IP in shared
 * preferences, and the saveToken constructor flag decides whether saving happens.
 */
package ac.universal.tv.remote.model

import app.remote.dispatch.AppPrefs

import android.content.Context
import android.util.Base64
import android.util.Log

import androidx.core.content.edit

import java.net.InetSocketAddress
import java.net.Socket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONObject

class SamsungTVRemoteController(
    private val context: Context,
    private val ip: String,
    private val mac: String,
    private val nameApp: String = "AndroidRemote",
    private var token: String = "",
    private val port: Int = 8002,
    private val saveToken: Boolean = true
) {
    private val TAG = "SamsungTVRemote"
    /**
     * Computed once at construction and used as the name query parameter of the WebSocket URL.
     */
    private val encodedAppName =
        Base64.encodeToString(
            nameApp.toByteArray(Charsets.UTF_8), Base64.NO_WRAP
        )

    private fun base64(s: String) =
        Base64.encode(s.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * Builds the two packets that sendLegacyKey writes back to back. Each variable-length field is
     * one length byte, then a 0x00 byte, then the bytes, and strings are Base64-encoded first. For
     * example, the default name AndroidRemote is 13 bytes, so its Base64 form is 20 bytes and is
     * preceded by 20, 0x00. packetA carries the IP, MAC and app name; packetB carries the key.
     */
    private fun buildLegacyPayload(cmd: String): Pair<ByteArray, ByteArray> {
        val messageId = "iphone..iapp.samsung".toByteArray()

        val b64Ip = base64(ip)
        val b64Mac = base64(mac)
        val b64Name = base64(nameApp)
        val b64Cmd = base64(cmd)

        val payloadA = byteArrayOf(
            0x64,
            0x00,
            b64Ip.size.toByte(),
            0x00
        ) + b64Ip + byteArrayOf(b64Mac.size.toByte(), 0x00) +
                b64Mac + byteArrayOf(b64Name.size.toByte(), 0x00) +
                b64Name

        val packetA =
            byteArrayOf(
                0x00,
                messageId.size.toByte(),
                0x00
            ) + messageId +
                    byteArrayOf(payloadA.size.toByte(), 0x00) +
                    payloadA

        val payloadB = byteArrayOf(
            0x00,
            0x00,
            0x00,
            b64Cmd.size.toByte(),
            0x00
        ) + b64Cmd

        val messageId2 =
            "iphone.UE40NU7400.iapp.samsung".toByteArray()

        // Wraps the key payload under a second message identifier, in the same length-prefixed
        // layout as packetA.
        val packetB = byteArrayOf(
            0x00,
            messageId2.size.toByte(),
            0x00
        ) + messageId2 +
                byteArrayOf(payloadB.size.toByte(), 0x00) +
                payloadB

        return packetA to packetB
    }

    /**
     * Builds an ms.remote.control Click message with the key in DataOfCmd, the same shape that
     * TizenRemoteControl sends.
     */
    private fun createCommand(key: String): String {
        val jsonObject = JSONObject().apply {
            put("method", "ms.remote.control")
            put("params", JSONObject().apply {
                put("Cmd", "Click")
                put("DataOfCmd", key)
                put("Option", "false")
                put("TypeOfRemote", "SendRemoteKey")
            })
        }
        return jsonObject.toString()
    }

    private fun getWsUrl(): String {
        val scheme = if (port == 8001) "ws" else "wss"
        return "$scheme://$ip:$port/api/v2/channels/samsung.remote.control" +
                "?name=$encodedAppName" +
                if (token.isNotEmpty()) "&token=$token" else ""
    }

    /**
     * Creates a new OkHttpClient on every call. The key is queued as soon as the socket opens and
     * the close frame follows it, so onResult(true) means the connection opened and the message
     * was queued, not that the TV acted on it. Handshake and network errors arrive in onFailure
     * instead.
     */
    fun connectAndSendKey(key: String, onResult: (Boolean) -> Unit) {
        val url = getWsUrl()
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()

        client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(createCommand(key))
                webSocket.close(1000, null)
                onResult(true)
            }

            override fun onFailure(
                webSocket: WebSocket,
                t: Throwable,
                response: Response?
            ) {
                Log.e(TAG, "WebSocket Error", t)
                onResult(false)
            }
        })
    }

    /**
     * Returns the token stored for this IP, or null if none was saved. It does not assign the
     * token property.
     */
    fun loadToken(): String?  = AppPrefs.preferences.getString("token_$ip", null)

    /**
     * The key includes the IP, so each TV keeps its own token. commit = false writes
     * asynchronously. When the constructor flag is false, the call does nothing.
     */
    fun saveToken(token: String) {
        if (saveToken) {
            AppPrefs.preferences.edit(commit = false) { putString("token_$ip", token) }
        }
    }

    fun sendLegacyKey(
        key: String,
        onResult: (Boolean) -> Unit
    ) {
        // Runs on a new thread because the socket connect and writes block, so onResult is called
        // on that thread too.
        Thread {
            try {
                val socket = Socket()
                socket.use {
                    // Waits at most 3000 ms for the TCP connect. A timeout or refused connection
                    // throws and ends in onResult(false). It uses the same constructor port as the
                    // WebSocket path.
                    socket.connect(InetSocketAddress(ip, port), 3000)
                    val out = socket.getOutputStream()
                    val (p1, p2) = buildLegacyPayload(key)
                    out.write(p1)
                    out.write(p2)
                    out.flush()
                    out.close()
                }
                // Reached only after both packets have been written and use has closed the socket.
                onResult(true)
            } catch (e: Exception) {
                Log.e(TAG, "Legacy send error", e)
                onResult(false)
            }
        }.start()
    }
}
