package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.fragments.navigationfragments.NavigationFragment
import ac.universal.tv.remote.httpserver.WebService
import android.os.Looper
import android.view.View
import app.binding2.NavigationLayoutBinding
import androidx.work.Configuration
import androidx.work.WorkManager
import app.remote.dispatch.AppPrefs
import app.remote2.DeviceConnectionManager
import org.robolectric.shadows.ShadowToast
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The cast picker as BaseRemoteActivity opens it: a DLNA renderer answers SSDP on loopback, the tap
 * connects to it, the media server work is queued and the picker closes.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityCastingTest {
    private var ssdp: DatagramSocket? = null
    private var renderer: HttpServer? = null

    @After
    fun stop() {
        runCatching { DiscoveryManager.getInstance().stop() }
        ssdp?.close()
        renderer?.stop(0)
    }

    private fun waitFor(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Discovers the renderer, taps it and waits for the picker to close. */
    private fun connectRenderer(): SearchActivityCasting {
        val app = RuntimeEnvironment.getApplication()
        runCatching { WorkManager.initialize(app, Configuration.Builder().setExecutor(Executor { }).build()) }
        AppPrefs.prefs.edit().putBoolean("USER_ENTERED_FIRST_TIME", false).commit()

        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        renderer = server
        server.createContext("/description.xml") { exchange ->
            val bytes = ("<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><friendlyName>Bedroom Renderer</friendlyName>" +
                "<manufacturer>Acme</manufacturer><modelName>MediaRenderer</modelName><UDN>uuid:renderer-1</UDN></device></root>").toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val socket = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
        ssdp = socket
        SSDPDiscoveryProvider.searchHost = "127.0.0.1"
        SSDPDiscoveryProvider.searchPort = socket.localPort
        Thread {
            val buffer = ByteArray(2048)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try { socket.receive(packet) } catch (e: Exception) { return@Thread }
                val st = "urn:schemas-upnp-org:device:MediaRenderer:1"
                if (!String(packet.data, 0, packet.length).contains("ST: $st")) continue
                val answer = ("HTTP/1.1 200 OK\r\nST: $st\r\nLOCATION: http://127.0.0.1:${server.address.port}/description.xml\r\n\r\n").toByteArray()
                socket.send(DatagramPacket(answer, answer.size, packet.socketAddress))
            }
        }.start()

        val activity = Robolectric.buildActivity(SearchActivityCasting::class.java).setup().get()
        waitFor(15) { activity.devices.isNotEmpty() }
        assertEquals("Bedroom Renderer", activity.devices.single().name)

        activity.onDeviceClicked(activity.devices[0], 0)
        waitFor(10) { activity.isFinishing }
        return activity
    }

    @Test
    fun tappingARendererQueuesTheMediaServerAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val activity = connectRenderer()

        assertTrue(activity.isFinishing)
        assertTrue(AppPrefs.prefs.getBoolean("IS_DEVICE_CONNECTED", false))
        assertTrue(activity.connectionManager.isConnected)
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(WebService.workerTag).get().isEmpty())
    }

    @Test
    fun disconnectDropsTheRendererAndTellsTheUser() {
        val activity = connectRenderer()
        val manager = DeviceConnectionManager.getInstance(activity)

        manager.disconnect(0)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.isConnected)
        assertFalse(AppPrefs.prefs.getBoolean("IS_DEVICE_CONNECTED", true))
        assertEquals(activity.getString(ac.universal.tv.remote.R.string.disconnected), ShadowToast.getTextOfLatestToast())
    }

    /** D4: the navigation page's overflow "delete", confirmed in the disconnect dialog, drops the renderer. */
    @Test
    fun theNavigationOverflowsDeleteDisconnectsTheRenderer() {
        val manager = DeviceConnectionManager.getInstance(connectRenderer())
        val remote = Robolectric.buildActivity(RemoteActivity::class.java).setup().get()
        remote.binding!!.viewPager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val page = remote.pagerAdapter!!.fragments[2] as NavigationFragment
        val binding = NavigationFragment::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }

        ((binding.get(page) as Lazy<*>).value as NavigationLayoutBinding).overFlowMenu.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.deleteClick).performClick()
        page.childFragmentManager.findFragmentByTag("DeviceDisconnectDialogTag")!!.requireView().findViewById<View>(R.id.dialogTitleText).performClick()

        assertFalse(manager.isConnected)
        assertFalse(AppPrefs.prefs.getBoolean("IS_DEVICE_CONNECTED", true))
    }
}
