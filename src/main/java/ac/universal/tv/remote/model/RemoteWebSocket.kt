/*
 * Drives a TV remote-control channel over a WebSocket. The constructor formats a ws URL from the
 * config's host, port and name and starts connecting at once. Each command method builds a params
 * map for send, which wraps it with a method name, turns it into JSON with Gson and writes it to
 * the socket. The listener only prints events, so replies are never read.
 */
package ac.universal.tv.remote.model

import com.google.gson.Gson
import java.util.Base64
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class RemoteWebSocket(private val config: Config) {


    /**
     * Taken from the companion object, so every instance shares one OkHttpClient and its threads.
     */
    private val client = sharedClient
    private val gson = Gson()
    private val urlFormat: String = "ws://%s:%d/api/v2/channels/samsung.remote.control?name=%s"
    private val sslUrlFormat: String = "wss://%s:%d/api/v2/channels/samsung.remote.control?name=%s"
    private var socket: WebSocket? = null
    private var token: String? = null
    private var paired: Boolean = false

    init {
        val url = String.format(Locale.ROOT, urlFormat, config.host, config.port, config.name)
        // The secure URL is built but the connection always uses plain ws
        String.format(sslUrlFormat, config.host, config.port, config.name)
        connect(url)
    }

    private fun connect(url: String) {
        val request = Request.Builder().url(url).build()

        // newWebSocket returns before the handshake ends, so socket is set at once and OkHttp
        // queues early sends until the connection opens.
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                println("WebSocket opened")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                println("Message received: $text")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                println("WebSocket closing: $code / $reason")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                println("WebSocket error: ${t.message}")
            }
        })
    }

    fun open() {
    }

    /**
     * Cmd defaults to Click, and Option goes out as the string false rather than a JSON boolean.
     */
    fun sendKey(key: String, cmd: String = "Click") {
        send(
            method = "ms.remote.control",
            params = mapOf(
                "Cmd" to cmd,
                "DataOfCmd" to key,
                "Option" to "false",
                "TypeOfRemote" to "SendRemoteKey"
            )
        )
    }

    /**
     * Sends only Press; stopVoiceRecognition sends the matching Release for the same key, so calls
     * belong in that order.
     */
    fun startVoiceRecognition() {
        send(
            method = "ms.remote.control",
            params = mapOf(
                "Cmd" to "Press",
                "DataOfCmd" to "KEY_BT_VOICE",
                "Option" to "false",
                "TypeOfRemote" to "SendRemoteKey"
            )
        )
    }

    fun stopVoiceRecognition() {
        send(
            method = "ms.remote.control",
            params = mapOf(
                "Cmd" to "Release",
                "DataOfCmd" to "KEY_BT_VOICE",
                "Option" to "false",
                "TypeOfRemote" to "SendRemoteKey"
            )
        )
    }

    /**
     * Text is UTF-8 encoded and then Base64 encoded, so hi becomes aGk=.
     */
    fun inputText(text: String) {
        val cmd = Base64.getEncoder().encodeToString(text.toByteArray())
        val params = mapOf(
            "Cmd" to cmd,
            "TypeOfRemote" to "SendInputString",
            "DataOfCmd" to "base64"
        )
        send(
            method = "ms.remote.control",
            params = params
        )
    }

    /**
     * Emits an app-launch event instead of a key; the nested map becomes a nested JSON object
     * carrying the URL as metaTag.
     */
    fun runBrowser(url: String) {
        val dataOfCmd = mapOf(
            "appId" to "org.tizen.browser",
            "action_type" to "NATIVE_LAUNCH",
            "metaTag" to url
        )
        send(
            method = "ms.channel.emit",
            params = mapOf(
                "data" to dataOfCmd,
                "event" to "ed.apps.launch",
                "to" to "host"
            )
        )
    }

    /**
     * A null socket drops the message silently, and the Boolean returned by WebSocket.send is
     * ignored.
     */
    fun send(method: String, params: Map<String, Any>) {
        val payload = mapOf(
            "method" to method,
            "params" to params
        )
        val json = gson.toJson(payload)
        socket?.send(json)
    }

    private companion object {
        val sharedClient = OkHttpClient()
    }
}
