package ac.universal.tv.remote.activity.browsemedia

import android.os.Looper
import app.remote2.DeviceConnectionManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DLNAService
import com.connectsdk.service.config.ServiceDescription
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A DLNA renderer on loopback, connected as the app's device: it keeps the URIs it is told to play and serves test pages. */
class RendererStandIn {
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val castUris = CopyOnWriteArrayList<String>()
    val base get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/avt") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            Regex("<CurrentURI>(.*?)</CurrentURI>").find(body)?.let { castUris.add(it.groupValues[1].replace("&amp;", "&")) }
            val answer = "<s:Envelope><s:Body/></s:Envelope>".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    fun page(path: String, type: String, body: String) {
        server.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /** Connects the renderer as DeviceConnectionManager's device. */
    fun connect() {
        val description = ServiceDescription().apply {
            ipAddress = "127.0.0.1"; port = server.address.port; serviceID = DLNAService.ID; friendlyName = "Renderer"
            serviceList["urn:schemas-upnp-org:service:AVTransport:1"] = "$base/avt"
        }
        val service = DLNAService(description)
        val device = ConnectableDevice("127.0.0.1").apply { addService(service) }
        device.connect()
        waitFor(5) { service.isConnected }
        DeviceConnectionManager.getInstance(RuntimeEnvironment.getApplication()).connectedDevice = device
    }

    fun stop() {
        DeviceConnectionManager.getInstance(RuntimeEnvironment.getApplication()).connectedDevice = null
        server.stop(0)
    }

    companion object {
        fun waitFor(seconds: Int, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
