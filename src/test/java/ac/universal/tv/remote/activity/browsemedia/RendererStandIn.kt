package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.Host
import ac.universal.tv.remote.connections.activity.SearchActivityCasting
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import app.remote2.DeviceConnectionManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.DLNAService
import com.connectsdk.service.config.ServiceDescription
import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * A DLNA renderer on loopback, the phone's Wi-Fi network: it keeps the URIs it is told to play and fetches
 * each as a TV does (for up to fifteen seconds), answers SSDP searches and serves test pages.
 */
class RendererStandIn {
    /**
     * Port 0 takes a free port, and the server is bound here, so base is valid before start()
     * runs.
     */
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Filled from server threads and read by the test thread; URIs stay in arrival order and
     * duplicates are kept.
     */
    val castUris = CopyOnWriteArrayList<String>()
    /** The bytes fetched from each cast URI. */
    val fetched = ConcurrentHashMap<String, ByteArray>()
    val base get() = "http://127.0.0.1:${server.address.port}"
    /**
     * Properties and init blocks run in declaration order, so this is set before init runs. The
     * header ends in CRLF because ssdpResponder adds only the closing blank line.
     */
    private val ssdp = ssdpResponder("urn:schemas-upnp-org:device:MediaRenderer:1", "LOCATION: $base/description.xml\r\n")

    init {
        val app = RuntimeEnvironment.getApplication()
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1")) }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        // Every /avt request gets the same empty envelope, whatever its action; only bodies that
        // carry a CurrentURI are recorded.
        server.createContext("/avt") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            Regex("<CurrentURI>(.*?)</CurrentURI>").find(body)?.let {
                // Only &amp; is unescaped, so "x?a=1&amp;b=2" becomes "x?a=1&b=2" and other
                // entities stay as sent.
                val uri = it.groupValues[1].replace("&amp;", "&")
                castUris.add(uri)
                Thread {
                    // Makes up to 150 tries, 100 ms apart. A failed read is swallowed and retried,
                    // and the first success stores the bytes and ends the thread. If every try
                    // fails, fetched gets no entry for the URI.
                    repeat(150) { if (runCatching { fetched[uri] = URL(uri).readBytes() }.isSuccess) return@Thread; Thread.sleep(100) }
                }.start()
            }
            val answer = "<s:Envelope><s:Body/></s:Envelope>".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        page("/description.xml", "text/xml", "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><friendlyName>Renderer</friendlyName>" +
            "<manufacturer>Acme</manufacturer><modelName>MediaRenderer</modelName><UDN>uuid:renderer-1</UDN><serviceList><service>" +
            "<serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><controlURL>/avt</controlURL></service></serviceList></device></root>")
        server.start()
    }

    /**
     * HttpServer rejects a second context for the same path, so each path can be registered once
     * per instance.
     */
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
        // The device is told to connect, but the wait polls the DLNA service. After five seconds
        // the device is handed to the manager whether or not the service has connected.
        device.connect()
        waitFor(5) { service.isConnected }
        DeviceConnectionManager.getInstance(RuntimeEnvironment.getApplication()).connectedDevice = device
    }

    /** Picks the renderer as a user does: the cast picker finds it over SSDP, the tap connects and the picker closes. */
    fun pick(intent: android.content.Intent? = null): SearchActivityCasting {
        val picker = Robolectric.buildActivity(SearchActivityCasting::class.java, intent).setup().get()
        waitFor(15) { picker.devices.isNotEmpty() }
        // single() throws unless exactly one device was found, so finding none, or a stray second
        // renderer, fails here.
        picker.onDeviceClicked(picker.devices.single(), 0)
        waitFor(10) { picker.isFinishing }
        return picker
    }

    /** Drops the connection and stops the phone's media server, as the app's process ending would. */
    fun stop() {
        DeviceConnectionManager.getInstance(RuntimeEnvironment.getApplication()).connectedDevice = null
        Host.stopMediaServer()
        // A failure while stopping discovery is ignored, so both sockets below still close.
        runCatching { DiscoveryManager.getInstance().stop() }
        // Closing the socket makes the blocked receive throw, which ends the responder thread.
        ssdp.close()
        server.stop(0)
    }

    companion object {
        /** Answers every SSDP search for st, on a loopback socket the app's SSDP search is pointed at, with headers. */
        fun ssdpResponder(st: String, headers: String): DatagramSocket {
            val socket = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
            // These are static fields, so a responder created later replaces this socket as the
            // search target.
            SSDPDiscoveryProvider.searchHost = "127.0.0.1"
            SSDPDiscoveryProvider.searchPort = socket.localPort
            Thread {
                val buffer = ByteArray(2048)
                while (!socket.isClosed) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    try { socket.receive(packet) } catch (e: Exception) { return@Thread }
                    // Only packets with the exact text "ST: " followed by st get an answer; other
                    // targets or other spellings of the header are ignored.
                    if (!String(packet.data, 0, packet.length).contains("ST: $st")) continue
                    // The reply is the status line, the ST header, the caller's CRLF-ended
                    // headers, then the blank line that closes the header block.
                    val answer = "HTTP/1.1 200 OK\r\nST: $st\r\n$headers\r\n".toByteArray()
                    socket.send(DatagramPacket(answer, answer.size, packet.socketAddress))
                }
            }.start()
            return socket
        }

        /**
         * Returns at the deadline without failing, so callers must assert the condition afterward.
         */
        fun waitFor(seconds: Int, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (!done() && System.currentTimeMillis() < end) {
                // Each round moves the main looper's clock 100 ms forward and runs whatever falls
                // due. The 20 ms real sleep gives the server and fetch threads time to run.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // Runs anything posted during the last round.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
