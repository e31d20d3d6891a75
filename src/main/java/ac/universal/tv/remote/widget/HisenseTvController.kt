/*
 * Controls a TV over MQTT. Construction connects asynchronously, and from then on every incoming
 * message is queued on responseChannel and also handed to TaggedAdapter on the main thread.
 * Request methods call sendRequest, which publishes on a topic built from the service, deviceId
 * and action. They then call waitForResponse, which takes messages from the shared channel until a
 * topic matches or five seconds pass. Messages that do not match are taken off the channel and
 * dropped, and concurrent waiters draw from the same queue. Most requests check isConnected first,
 * which stays false until the connection completes.
 */
package ac.universal.tv.remote.widget

import android.content.Context
import ac.universal.tv.remote.utils.ThreadUtils
import app.remote.TaggedAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeout
import logging.AppLogger
import mqtt.ConnectActionListener
import callbacks.DeviceCallback
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.util.UUID

class HisenseTvController(
    context: Context,
    host: String,
    macAddress: String = "XX:XX:XX:XX:XX:XY",
    username: String = "hisenseservice",
    password: String = "multimqttservice",
    port: Int = 36669
) {
    /**
     * The MAC is uppercased and followed by a literal "$normal"; the default gives
     * "XX:XX:XX:XX:XX:XY$normal". It becomes one segment of every request topic.
     */
    private val deviceId = "${macAddress.uppercase()}\$normal"

    // Incoming MQTT messages as (topic, payload)
    internal val responseChannel = Channel<Pair<String, String>>(Channel.UNLIMITED)
    // The device being paired and its screen (callbacks.DeviceCallback), set by SearchActivity.
    var callback: DeviceCallback? = null

    /**
     * Maps a key to a display name and, in url, an Android package name.
     */
    val apps = mapOf(
        "peacock_tv" to AppLaunchInfo(name = "Peacock TV", url = "com.peacocktv.peacockandroid"),
        "tubi" to AppLaunchInfo(name = "Tubi", url = "com.tubitv"),
        "pluto_tv" to AppLaunchInfo(name = "Pluto TV", url = "tv.pluto.android"),
        "vudu" to AppLaunchInfo(name = "VUDU", url = "air.com.vudu.air.DownloaderTablet"),
        "hbo_max" to AppLaunchInfo(name = "HBO Max", url = "com.hbo.hbonow"),
        "youtube_music" to AppLaunchInfo(name = "YouTube_Music", url = "com.google.android.youtube.tvmusic"),
        "iheartradio" to AppLaunchInfo(name = "iHeartRadio", url = "com.clearchannel.iheartradio.tv"),
        "pandora" to AppLaunchInfo(name = "Pandora", url = "com.pandora.android.atv"),
        "tidal" to AppLaunchInfo(name = "TIDAL", url = "com.aspiro.tidal"),
        "spotify" to AppLaunchInfo(name = "Spotify", url = "com.spotify.tv.android"),
        "tunein_radio" to AppLaunchInfo(name = "TuneIn Radio", url = "tunein.player"),
        "plex" to AppLaunchInfo(name = "Plex", url = "com.plexapp.android"),
        "mrmc" to AppLaunchInfo(name = "MrMC", url = "tv.mrmc.mrmc"),
        "stadia" to AppLaunchInfo(name = "Stadia", url = "com.google.stadia.androidtv")
    )

    /**
     * Assigned in init; isConnected checks isInitialized before touching it.
     */
    private lateinit var mqttClient: MqttAndroidClient

    init {
        // A random UUID gives each controller instance its own client id.
        val clientId = "HisenseAndroidClient-${UUID.randomUUID()}"
        mqttClient = MqttAndroidClient(context, "tcp://$host:$port", clientId)
        val options = MqttConnectOptions().apply {
            userName = username
            this.password = password.toCharArray()
        }
        // The callback is set before connect, so messages arriving right after connecting are not
        // missed.
        mqttClient.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {}

            override fun messageArrived(topic: String, message: MqttMessage) {
                // The payload bytes are decoded with the platform default charset.
                responseChannel.trySend(topic to String(message.payload))
                // The pairing answers (auth required, ok, fail) are handled where the search screen is told,
                // on the main thread, where the Android service client delivers its callbacks.
                val pairing = TaggedAdapter(this@HisenseTvController, 16)
                // A new TaggedAdapter is created for each message.
                ThreadUtils.runOnMainThread { pairing.onMessage(topic, message) }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {}
        })
        // connect returns at once; isConnected only turns true once the broker accepts the
        // connection.
        mqttClient.connect(options, null, ConnectActionListener(this, {}, {}))
    }

    /**
     * Publishes the code and waits for a reply whose topic contains "authenticationcode". Gson
     * reads untyped JSON numbers as Double, so {"result":1} gives 1.0, then 1, and succeeds.
     * {"result":0} throws "failed with code 0", and a missing or non-numeric result throws
     * "Invalid response". A timeout escapes as TimeoutCancellationException.
     */
    suspend fun sendAuthorizationCode(authNum: String) {
        if (!isConnected) {
            throw AuthorizationException("Not connected")
        }
        sendRequest("ui_service", "authenticationcode", mapOf("authNum" to authNum))
        val response = waitForResponse({ topic -> topic.contains("authenticationcode") }) { it }
        val responseMap: Map<String, Any> =
            Gson().fromJson(response, object : TypeToken<Map<String, Any>>() {}.type)
        val result = responseMap["result"] as? Double ?: throw AuthorizationException("Invalid response")
        val code = result.toInt()
        if (code != 1) {
            throw AuthorizationException("Authorization failed with code $code")
        }
    }

    /**
     * Example topic: "/remoteapp/tv/ui_service/AA:BB:CC:DD:EE:FF$normal/actions/sourcelist". The
     * leading "" element produces the leading slash. A null message publishes an empty payload. A
     * publish failure is only logged, so a caller waiting for a reply then times out instead.
     */
    fun sendRequest(service: String, action: String, message: Map<String, Any>?) {
        val services = listOf("platform_service", "remote_service", "ui_service")
        if (service !in services) {
            throw TvResponseException("Service '$service' is invalid. Must be one of $services")
        }

        // Convert message to JSON if it's not null
        val jsonMessage = message?.let { Gson().toJson(it) }

        // Construct the topic
        val topic = listOf("", "remoteapp", "tv", service, deviceId, "actions", action).joinToString("/")

        // Create the MQTT message
        val messageBytes = jsonMessage?.toByteArray() ?: byteArrayOf()
        val mqttMessage = MqttMessage().apply {
            payload = messageBytes
        }

        // Publish the message
        try {
            mqttClient.publish(topic, mqttMessage)
        } catch (e: MqttException) {
            e.printStackTrace()
            AppLogger.w("Failed to publish MQTT message: ${e.message}")
        }
    }

    val isConnected: Boolean
        get() = ::mqttClient.isInitialized && mqttClient.isConnected

    // Waits up to five seconds for a message whose topic matches and returns its payload, parsed
    suspend fun <T> waitForResponse(topicFilter: (String) -> Boolean = { true }, parse: (String) -> T): T {
        // Past 5000 ms this throws TimeoutCancellationException to the caller.
        return withTimeout(5000) {
            var response = responseChannel.receive()
            // Each non-matching message is consumed here and is no longer available to any other
            // waiter.
            while (!topicFilter(response.first)) {
                response = responseChannel.receive()
            }
            parse(response.second)
        }
    }

    /**
     * When disconnected this returns an empty list instead of throwing, unlike getVolume. A
     * timeout still propagates.
     */
    suspend fun getSources(): List<Map<String, String>> {
        if (!isConnected) {
            AppLogger.d("Not connected, can't get sources")
            return emptyList()
        }
        sendRequest("ui_service", "sourcelist", null)
        return waitForResponse({ topic -> topic.contains("sourcelist") }) { response ->
            Gson().fromJson(response, HisenseSourcesTypeToken().type)
        }
    }

    suspend fun getVolume(): Map<String, Int> {
        if (!isConnected) {
            throw TvResponseException("Not connected")
        }
        sendRequest("platform_service", "getvolume", null)
        // A timeout gets its own message. Any other failure in the wait is wrapped in
        // TvResponseException together with its message.
        val payload: String = try {
            waitForResponse({ topic -> topic.contains("getvolume") }) { response -> response }
        } catch (e: TimeoutCancellationException) {
            throw TvResponseException("Timed out while waiting for volume response")
        } catch (e: Exception) {
            throw TvResponseException("Failed to get volume: ${e.message}")
        }
        // A payload that is not a JSON object of integers makes Gson throw here, outside the try.
        return Gson().fromJson(payload, object : TypeToken<Map<String, Int>>() {}.type)
    }
}
