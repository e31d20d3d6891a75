/*
 * Drives a Samsung TV over the TV's remote-control WebSocket channel. Construction opens a socket
 * right away: first wss on port 8002, then, after a connection, TLS or timeout failure, one retry
 * with ws on 8001. A pairing token and the host it belongs to are kept in AppPrefs under
 * SAMSUNG_TV_TOKEN and SAMSUNG_TV_IP. connect adds the token to the URL only when the saved IP
 * equals host, and handleResponse saves a token the TV sends back. Each incoming message goes
 * through filterApps, handleResponse and handleMessage before the listener gets a status number,
 * and most command senders sleep keyInterval on the calling thread after sending.
 */
package ac.universal.tv.remote.model

import ac.universal.tv.remote.viewmodel.SamsungAppsListModel
import android.util.Base64
import android.util.Log
import app.remote.dispatch.AppPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import logging.AppLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * host is compared with the saved SAMSUNG_TV_IP value to decide whether the stored token can be
 * reused; listener is replaceable later through setListeners.
 */
class SamsungTVRemote(
    val host: String,
    val port: Int = 8002,
    val name: String = "Samsung TV Remote",
    var listener: SamsungTVRemoteListener
) {
    private var urlFormat: String
    /**
     * Shared by every sender; it is null until connect runs and again after close, and senders
     * either skip the send or return early when it is null.
     */
    var webSocket: WebSocket? = null
    /**
     * Milliseconds slept after each frame, so a call with count 3 blocks its thread for about 4.5
     * seconds.
     */
    private val keyInterval: Long = 1500
    /**
     * Filled by filterApps and returned as the same instance by getAppsList; entries are only
     * appended, so a second installed-apps reply adds its apps again.
     */
    private val appsList = ArrayList<SamsungAppsListModel>()

    companion object {
        // The TV's certificate is self-signed and names no host, so every host name is accepted.
        @JvmStatic
        fun acceptAnyHostname(hostname: String?, session: javax.net.ssl.SSLSession?): Boolean = true
    }

    /**
     * Status values passed to onMessage by connect: 2 when the socket opens, 1 on the
     * ms.channel.connect event, 0 for any other event not starting with "ed.".
     */
    interface SamsungTVRemoteListener {
        fun onMessage(status: Int)
        fun onFailure(error: String)
    }

    /**
     * connect is called with its default port, so every instance starts on 8002 with wss
     * regardless of the port property.
     */
    init {
        urlFormat = "wss://$host:$port/api/v2/channels/samsung.remote.control?name=${serializeString(name)}"
        connect()
    }

    fun setListeners(listener: SamsungTVRemoteListener) {

        AppLogger.log.debug("SamsungTVRemote setListeners :" + listener)
        this.listener = listener
    }

    /**
     * Sends a token request only if a socket is already assigned; on the first connect webSocket
     * is still null at this point, so only the log line runs.
     */
    private fun generateNewToken() {
        AppLogger.log.debug("SamsungTVRemote generateNewToken :" + this.webSocket)

        // Check if WebSocket is connected before sending the token request
        if (webSocket != null) {
            requestNewToken()
        } else {
            AppLogger.log.debug("SamsungTVRemote WebSocket is not connected. Cannot request a new token.")
        }
    }

    private fun requestNewToken() {
        // Same ms.remote.control envelope as sendKey, with RequestToken as the command and an
        // empty payload.
        val params = mapOf(
            "Cmd" to "RequestToken",
            "DataOfCmd" to "",
            "Option" to "false",
            "TypeOfRemote" to "RequestToken"
        )

        // Prepare the full request
        val requestBody = JSONObject(
            mapOf(
                "method" to "ms.remote.control",
                "params" to params
            )
        )

        val requestString = requestBody.toString()

        AppLogger.log.debug("SamsungTVRemote requestNewToken :" + requestString)

        webSocket?.send(requestString)
    }

    /**
     * Port 8002 selects wss; any other port selects ws.
     */
    fun connect(attemptedPort: Int = 8002) {
        val hostname = host
        val websocketProtocol = if (attemptedPort == 8002) "wss" else "ws"

        val prefs = AppPrefs.preferences
        val tokenInfo = mapOf(
            "SAMSUNG_TV_TOKEN" to prefs.getString("SAMSUNG_TV_TOKEN", null),
            "SAMSUNG_TV_IP" to prefs.getString("SAMSUNG_TV_IP", null)
        )

        val savedHost = tokenInfo["SAMSUNG_TV_IP"]

        // A missing saved IP becomes a non-null value here so the comparison below simply fails
        // and no token is appended.
        val finalHost = savedHost ?: ""

        var socketUrl = "$websocketProtocol://$hostname:$attemptedPort" + "/api/v2/channels/samsung.remote.control?name=${serializeString(name)}"

        AppLogger.log.debug("SamsungTVRemote connect :" + (if (getToken() != null) "<redacted>" else null) + " " + finalHost)

        // The token is reused only for the host it was saved with, because setToken always writes
        // the token and host together.
        if (getToken() != null && finalHost == host) {
            socketUrl += "&token=" + getToken()
        } else {
            // need to generate new token when required
              generateNewToken()
        }

        // Any failure while building the client is rethrown by getUnsafeOkHttpClient as a
        // RuntimeException out of connect.
        val client: OkHttpClient = getUnsafeOkHttpClient()
        val request = Request.Builder().url(socketUrl).build()

        // The returned socket is assigned before any callback runs, so senders can use it as soon
        // as connect returns, even while the handshake is still in progress.
        webSocket = client.newWebSocket(request, object : WebSocketListener() {

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Every frame is parsed as a JSON object, and the steps below read its event field
                // with getString.
                val jsonResponse = JSONObject(text)

                // filterApps runs first so appsList is filled before the listener is told about
                // the message.
                filterApps(jsonResponse)
                AppLogger.log.debug("SamsungTVRemote onMessage Received: ${jsonResponse.optString("event")}")
                handleResponse(jsonResponse)

                handleMessage(text)

                // The TV's answers to the app's own requests (installed apps, app launch) are "ed." events, not a failed pairing.
                if (jsonResponse.getString("event").startsWith("ed.")) return

                if(jsonResponse.getString("event") != "ms.channel.connect"){

                    listener.onMessage(0)

                } else {

                    // Requests the installed-apps list as soon as the channel connects; its 1500
                    // ms sleep runs on this callback thread before status 1 is reported.
                    getApplication()

                    listener.onMessage(1)
                }

            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                val connectedUrl = webSocket.request().url.toString()  // Get the URL
                AppLogger.log.debug("SamsungTVRemote client.newWebSocket Connected to ${connectedUrl.substringBefore("&token=")}")

                // Send a "hello" message to the server
                webSocket.send("Ready to send keys")

                // Status 2 is reported from the open callback, before the TV has sent
                // ms.channel.connect.
                listener.onMessage(2)  // Send message to indicate connected
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                AppLogger.log.error("SamsungTVRemote Error: ${t.message}")
                AppLogger.log.error("SamsungTVRemote Error on port $attemptedPort: ${t.message}")

                // Check if error is due to SSL handshake issue or connection refused
                val isNetworkRelated = t is ConnectException ||
                        t is SSLException ||
                        t is SocketTimeoutException

                if (!isNetworkRelated) {
                    AppLogger.log.warn("SamsungTVRemote not falling back: ${t.javaClass.simpleName}")
                }

                // Retries only from 8002, so the fallback runs at most once: a failure on 8001
                // falls to the else branch. Example: an SSLException on 8002 triggers
                // connect(8001); a ConnectException there then calls listener.onFailure.
                if (attemptedPort == 8002 && isNetworkRelated) {
                    AppLogger.log.warn("SamsungTVRemote Trying fallback port 8001 (ws://)...")
                    connect(8001) // WebSocket fallback to ws://port 8001
                } else {
                    listener.onFailure("Connection failed on both 8002 (wss) and 8001 (ws): ${t.message}")
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                AppLogger.log.debug("SamsungTVRemote Connection closed with code $code and reason $reason")
            }
        })

    }

    /**
     * 1000 is the WebSocket normal-closure code; clearing the field makes sendKey and runApp
     * return early and the other senders skip sending.
     */
    fun close() {
        webSocket?.close(1000, "Closing connection")
        webSocket = null
        AppLogger.log.debug("SamsungTVRemote Connection closed.")
    }

    /**
     * Unlike filterApps, which reads the top-level event, this looks for the event inside params
     * and only prints the data it finds there.
     */
    private fun handleMessage(response: String) {
        val message = JsonParser.parseString(response).asJsonObject

        // Check if the response is for the app list event
        if (message.has("params")) {
            val params = message.get("params").asJsonObject

            if (params.has("event") && params.get("event").asString == "ed.installedApp.get") {
                // The "data" field contains the list of apps
                if (params.has("data")) {
                    // This local list shadows the appsList field, so nothing is stored here.
                    val appsList = params.get("data").asJsonArray
                    println("Installed Apps: $appsList")
                } else {
                    println("No 'data' field in response")
                }
            }
        }
    }

    /**
     * The TV answers with an ed.installedApp.get event, which filterApps turns into appsList
     * entries.
     */
    fun getApplication() {
        // Create the JSON object
        val json = JsonObject().apply {
            addProperty("method", "ms.channel.emit")
            add("params", JsonObject().apply {
                addProperty("event", "ed.installedApp.get")
                addProperty("to", "host")
            })
        }

        // Send the message
        webSocket?.send(json.toString())

        Thread.sleep(keyInterval)

    }

    fun getAppsList(): ArrayList<SamsungAppsListModel> {
        return appsList
    }


    /**
     * Expects the apps array at data.data, with name, appId and app_type in every entry; the two
     * zeros in the model are fixed values, not read from the reply.
     */
    fun filterApps(response: JSONObject) {
        if (response.getString("event") == "ed.installedApp.get") {
            val data = response.getJSONObject("data").getJSONArray("data")

            // Convert to a list of app objects
            val appList = mutableListOf<JSONObject>()
            for (i in 0 until data.length()) {
                appList.add(data.getJSONObject(i))
            }

            // Store the extracted app names, id and type

            for (app in appList) {
                val name = app.getString("name")
                val id = app.getString("appId")
                val type = app.getString("app_type")

                val samsungAppData = SamsungAppsListModel(name,0,id,type,0)

                appsList.add(samsungAppData)
            }
        }
    }

    /**
     * Token handling runs only while no token is stored or the stored IP differs from host, so an
     * existing token for this host is not replaced. Any exception in here is logged and dropped.
     */
    fun handleResponse(response: JSONObject) {

        try {
            // Check if the "data" field is present in the response
            if (response.has("data")) {
                val data = response["data"] // Get the "data" field

                val storedToken: String? = getToken()


                // Check if we have a valid token
                if (storedToken == null || AppPrefs.preferences.getString("SAMSUNG_TV_IP", null) != host) {
                    // If the data field is a JSONObject, handle the token retrieval
                    if (data is JSONObject) {
                        if (data.has("token")) {
                            val token = data.getString("token")
                            // setToken also saves the current host, so the next connect to this
                            // host appends this token.
                            setToken(token)

                            AppLogger.log.debug("onMessage Received: AAA token null")

                        } else {
                            AppLogger.log.debug("onMessage Received: No token found")
                        }
                    }
                }

                // A plain numeric 200 in data is logged as success; a JSON object holding a token
                // falls into the else branch and logs as unexpected.
                if (data is Int && data == 200) {
                    AppLogger.log.debug("onMessage Received: HTTP OK")

                } else {
                    AppLogger.log.debug("onMessage Received: Unexpected data type")

                }
            } else {
                AppLogger.log.debug("onMessage Received: No 'data' field in response")
            }
        } catch (e: Exception) {

            AppLogger.log.error(e, "Error processing response")
        }


    }


    /**
     * Any exception while creating the SSL context is logged and rethrown as RuntimeException.
     */
    private fun getUnsafeOkHttpClient(): OkHttpClient {
        try {
            // Create a new SSLContext that trusts all certificates
            val trustAllCerts = arrayOf<TrustManager>(
                object : X509TrustManager {
                    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
                }
            )

            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            // Build the OkHttpClient with a hostname verifier that accepts any hostname
            val builder = OkHttpClient.Builder()
            // The same trust manager instance is given to OkHttp alongside the socket factory
            // built from it.
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            builder.hostnameVerifier { _, _ -> true }
            return builder.build()
        } catch (e: Exception) {
            AppLogger.log.debug("SamsungTVRemote getunsafeokhttp client exception " + e.message)
            throw RuntimeException(e)
        }
    }

    /**
     * Base64 with NO_WRAP produces a single line with no line breaks, so the name fits in the URL
     * query.
     */
    private fun serializeString(str: String): String {
        val bytes = str.toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * The frame is built once and sent count times, with keyInterval after each send, so count 0
     * sends nothing and returns without sleeping.
     */
    fun sendKey(key: String, count: Int = 1) {

        if (webSocket == null) {
            AppLogger.log.error("SamsungTVRemote WebSocket connection is not open.")
            return
        }

        val requestBody = JSONObject().apply {
            put("method", "ms.remote.control")
            put("params", JSONObject().apply {
                put("Cmd", "Click")
                put("DataOfCmd", key) // The key code
                put("Option", "false")
                put("TypeOfRemote", "SendRemoteKey")
            })
        }

        val requestString = requestBody.toString()

        AppLogger.log.info("SamsungTVRemote Sending key $key")

        for (i in 0 until count) {
            webSocket?.send(requestString)
            Thread.sleep(keyInterval)
        }
    }

    /**
     * Always sends the launch frame three times, about 4.5 seconds in total, and skips each send
     * without error while webSocket is null.
     */
    fun runApplication(AppId: String) {

        // Define the JSON request body
        val requestBody = JSONObject().apply {
            put("method", "ms.channel.emit")
            put("params", JSONObject().apply {
                put("event", "ed.apps.launch")
                put("to", "host")
                put("data", JSONObject().apply {
                    put("appId", AppId)
                    put("action_type", "NATIVE_LAUNCH")
                })
            })
        }

        val requestString = requestBody.toString()

        repeat(3) {
            AppLogger.log.debug("SamsungTVRemote SamsungRemoteFragment  startApplication runApplication " + webSocket + " and " + requestString)

            webSocket?.send(requestString)
            Thread.sleep(keyInterval)
        }

    }

    /**
     * Launches the TV browser app by fixed appId, passing the URL as metaTag.
     */
    fun runBrowser(url: String) {

        // Define the JSON request body
        val requestBody = JSONObject().apply {
            put("method", "ms.channel.emit")
            put("params", JSONObject().apply {
                put("event", "ed.apps.launch")
                put("to", "host")
                put("data", JSONObject().apply {
                    put("appId", "org.tizen.browser")
                    put("action_type", "NATIVE_LAUNCH")
                    put("metaTag", url) // The URL to open
                })
            })
        }

        webSocket?.send(requestBody.toString())
        Thread.sleep(keyInterval)
    }

    /**
     * Unlike runApplication, the launch type goes in an appType field and metaTag is always sent,
     * even when empty; logging here uses android.util.Log instead of AppLogger.
     */
    fun runApp(appId: String, appType: String = "NATIVE_LAUNCH", metaTag: String = "", count: Int = 1) {
        if (webSocket == null) {
            Log.e("RemoteControl", "WebSocket connection is not open.")
            return
        }

        Log.d("RemoteControl", "Sending run app appId: $appId appType: $appType metaTag: $metaTag")

        val requestBody = JSONObject().apply {
            put("method", "ms.channel.emit")
            put("params", JSONObject().apply {
                put("event", "ed.apps.launch")
                put("to", "host")
                put("data", JSONObject().apply {
                    put("appId", appId)
                    put("appType", appType)
                    put("metaTag", metaTag)
                })
            })
        }

        val requestString = requestBody.toString()
        Log.d("RemoteControl", "Sending run app appId:AAA $requestString")

        for (i in 0 until count) {
            webSocket?.send(requestString)
            Thread.sleep(keyInterval)
        }
    }

    /**
     * Sends KEY_BT_VOICE with a Press command, not the Click used by sendKey, and adds an event
     * field to the remote-control params.
     */
    fun startVoiceRecognition() {

        val json = JSONObject().apply {
            put("method", "ms.remote.control")
            put("params", JSONObject().apply {
                put("event", "ms.voiceApp.standby")
                put("Cmd", "Press") // Simulates pressing the voice button
                put("DataOfCmd", "KEY_BT_VOICE") // The voice search button key
                put("Option", "false")
                put("TypeOfRemote", "SendRemoteKey")
            })
        }

        webSocket?.send(json.toString())
        Thread.sleep(keyInterval)


    }

    /**
     * Returns the stored token or null when none is saved; the saved IP is read here but not
     * returned.
     */
    fun getToken(): String? {

        val prefs = AppPrefs.preferences
        val retrievedToken = prefs.getString("SAMSUNG_TV_TOKEN", null)
        val host = prefs.getString("SAMSUNG_TV_IP", null)


        return mapOf("SAMSUNG_TV_TOKEN" to retrievedToken, "SAMSUNG_TV_IP" to host)["SAMSUNG_TV_TOKEN"]
    }

    /**
     * Writes the token and the current host together, so getToken and the host check in connect
     * and handleResponse stay consistent.
     */
    fun setToken(token: String?){
        val prefs = AppPrefs.preferences // Shared preferences instance
        val editor = prefs.edit()
        editor.putString("SAMSUNG_TV_TOKEN", token)
        editor.putString("SAMSUNG_TV_IP", host)
        editor.apply()
    }


    /**
     * The text is Base64 encoded into Cmd, and DataOfCmd names the encoding, which is the reverse
     * of sendKey, where DataOfCmd holds the key.
     */
    fun inputText(text: String) {

        // Encode text in Base64
        val base64Encoded = java.util.Base64.getEncoder().encodeToString(text.toByteArray(Charsets.UTF_8))

        // Create the JSON request body
        val requestBody = JSONObject().apply {
            put("method", "ms.remote.control")
            put("params", JSONObject().apply {
                put("Cmd", base64Encoded) // The text payload
                put("TypeOfRemote", "SendInputString")
                put("DataOfCmd", "base64") // Indicate that the input is Base64 encoded
            })
        }

        // Send request over WebSocket

        webSocket?.send(requestBody.toString())
        Thread.sleep(keyInterval)

    }



    fun power() {sendKey("KEY_POWER")}
    fun home() {sendKey("KEY_HOME")}
    fun red() {sendKey("KEY_RED")}
    fun green() {sendKey("KEY_GREEN")}
    fun yellow() {sendKey("KEY_YELLOW")}
    fun blue() {sendKey("KEY_BLUE")}
    fun menu() {sendKey("KEY_MENU")}
    fun source() {sendKey("KEY_SOURCE")}
    fun info() {sendKey("KEY_INFO")}
    fun guide() {sendKey("KEY_GUIDE")}
    fun tools() {sendKey("KEY_TOOLS")}
    fun up(count: Int = 1) {sendKey("KEY_UP", count)}
    fun down(count: Int = 1) {sendKey("KEY_DOWN", count)}
    fun left(count: Int = 1) {sendKey("KEY_LEFT", count)}
    fun right(count: Int = 1) {sendKey("KEY_RIGHT", count)}
    fun enter(count: Int = 1) {sendKey("KEY_ENTER", count)}
    fun back(count: Int = 1) {sendKey("KEY_RETURN", count)}
    fun volumeUp(count: Int = 1) {sendKey("KEY_VOLUP", count)}
    fun volumeDown(count: Int = 1) {sendKey("KEY_VOLDOWN", count)}
    fun mute() {sendKey("KEY_MUTE")}
    fun tv(count: Int = 1) {sendKey("KEY_TV", count)}
    fun channelUp(count: Int = 1) {sendKey("KEY_CHUP", count)}
    fun channelDown(count: Int = 1) {sendKey("KEY_CHDOWN", count)}
    fun channelList() {sendKey("KEY_CH_LIST")}
    /**
     * The argument is appended as given, so "5" becomes KEY_5.
     */
    fun digit(d: String) {sendKey("KEY_" + d)}
    fun ttxMix() {sendKey("KEY_TTX_MIX")}
    fun hdmi(){sendKey("KEY_HDMI")}
    fun settings(){sendKey("KEY_SETTINGS")}
    /**
     * Sends one digit key per character and then enter, so "12" sends KEY_1, KEY_2 and KEY_ENTER,
     * blocking for about 4.5 seconds. Characters that are not digits are sent as KEY_ plus that
     * character.
     */
    fun channel(ch: String) {
        val chars = ch.toCharArray()

        for (char in chars) {
            this.digit(char.toString())

        }

        this.enter()
    }

}
