package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.Host
import ac.universal.tv.remote.activity.browsemedia.RendererStandIn
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.activity.internetconnection.NoInternetConnectionActivity
import adapters.DeviceViewHolder
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import org.robolectric.RuntimeEnvironment
import app.remote.dispatch.AppPrefs
import app.remote2.RemoteState
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.sun.net.httpserver.HttpServer
import java.net.DatagramSocket
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search screen as the app starts it: discovery through the ConnectSDK stand-in's SSDP provider
 * (pointed at a loopback responder), a Roku whose description and ECP answer on this machine's
 * 127.0.0.1:8060, and the tap that connects to it.
 *
 * AppPrefs.prefs is static and outlives each test's application, so it is pointed at the new one.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Both stay null in tests that never start a fake, so stop() closes only what exists.
     */
    private var ssdp: DatagramSocket? = null
    private var roku: HttpServer? = null

    @Before
    fun returningUser() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        Host.startProviders()
        // commit() writes synchronously, so the flag is stored before any activity built later in
        // the test reads the prefs.
        AppPrefs.prefs.edit().putBoolean("USER_ENTERED_FIRST_TIME", false).commit()
        // RemoteState is a process-wide singleton; without this reset, the ROKU_TV type from an
        // earlier test would still be set.
        RemoteState.getInstance(RuntimeEnvironment.getApplication()).reset()
    }

    @After
    fun stop() {
        DiscoveryManager.getInstance().stop()
        ssdp?.close()
        roku?.stop(0)
        Host.stopMediaServer()
    }

    /** Answers every M-SEARCH for roku:ecp with the description at the Roku's port. */
    private fun ssdpResponder() {
        ssdp = RendererStandIn.ssdpResponder("roku:ecp", "LOCATION: http://127.0.0.1:8060/\r\nUSN: uuid:roku:ecp:TEST1\r\n")
    }

    /** The TV's HTTP side on 127.0.0.1:8060: its UPnP description, and device-info unless it refuses. */
    private fun rokuTv(refuses: Boolean) {
        // A backlog of 0 lets the system pick its default queue length.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8060), 0)
        roku = server
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Routing is by path only: "/" always gets the description, device-info gets a body
            // only when not refusing, and every other path gets null and therefore a 403.
            val body = when {
                path == "/" -> "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><friendlyName>Living Room Roku</friendlyName>" +
                    "<manufacturer>Roku</manufacturer><modelName>Roku Ultra</modelName><modelNumber>4800X</modelNumber>" +
                    "<UDN>uuid:roku-test-1</UDN></device></root>"
                path == "/query/device-info" && !refuses -> "<device-info><friendly-device-name>Living Room Roku</friendly-device-name></device-info>"
                else -> null
            }
            if (body == null) {
                // A length of -1 sends the headers with no body at all.
                exchange.sendResponseHeaders(403, -1)
            } else {
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            // Closing ends the exchange in both branches; on the 403 path no body stream was
            // opened that would close it.
            exchange.close()
        }
        server.start()
    }

    /**
     * Polls until done() is true or the deadline passes, idling the main looper each round so
     * callbacks posted from discovery threads run; waitFor(15) gives up after about 15000 ms
     * without failing, leaving the caller's asserts to report it.
     */
    private fun waitFor(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle runs work posted between the final check and the return.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Finds the Roku on loopback and taps its row. */
    private fun connectRoku(): SearchActivity {
        // The HTTP side starts first so the description fetch that an SSDP reply triggers finds a
        // listener.
        rokuTv(refuses = false)
        ssdpResponder()
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

        // single() also fails if the same Roku was listed twice.
        waitFor(15) { activity.devices.isNotEmpty() }
        assertEquals("Living Room Roku", activity.devices.single().name)
        assertEquals("1 " + activity.getString(ac.universal.tv.remote.R.string.devices),
            activity.binding.section.deviceCountText.text.toString())

        // The second argument is the row position; device 0 is the only row here.
        activity.onDeviceClicked(activity.devices[0], 0)
        val state = RemoteState.getInstance(activity)
        // The connection finishes off the main thread, so the remote type becomes ROKU_TV only
        // after the looper has been idled.
        waitFor(10) { state.remoteType == RemoteType.ROKU_TV }
        return activity
    }

    @Test
    fun findsTheRokuAndTappingItOpensTheRokuRemote() {
        val activity = connectRoku()
        val state = RemoteState.getInstance(activity)

        assertEquals(RemoteType.ROKU_TV, state.remoteType)
        assertEquals("http://127.0.0.1:8060", state.deviceUrl?.url)
        assertFalse(activity.isConnecting)
        assertTrue(AppPrefs.prefs.getString("SAVE_CONNECTED_DEVICE", "")!!.contains("Living Room Roku"))
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // can be read only once.
        assertEquals(RemoteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aRokuThatRefusesShowsTheInstructionsAndLetsBackWorkAgain() {
        rokuTv(refuses = true)
        ssdpResponder()
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor(15) { activity.devices.isNotEmpty() }

        // With refuses = true, the description still loads and the row appears; only the
        // device-info request gets a 403.
        activity.onDeviceClicked(activity.devices[0], 0)
        waitFor(10) { activity.supportFragmentManager.findFragmentByTag("ROKU_DIALOG_TAG") != null }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ROKU_DIALOG_TAG"))
        // A refused connection leaves the type NONE, as set by reset() in setUp.
        assertEquals(RemoteType.NONE, RemoteState.getInstance(activity).remoteType)
        assertFalse(activity.isConnecting)
    }

    @Test
    fun noDevicesFoundShowsTheEmptyPanelAfterTheSearchTimeout() {
        // Discard port 9 on loopback sends no reply, so discovery ends with nothing found.
        SSDPDiscoveryProvider.searchHost = "127.0.0.1"
        SSDPDiscoveryProvider.searchPort = 9 // discard: nothing answers
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The search list is on screen right after setup, before the timeout.
        assertTrue(activity.binding.scrollView.isShown || activity.binding.scrollView.visibility == android.view.View.VISIBLE)

        // The empty panel appears only after the search timeout, so the wait is 13 seconds rather
        // than a single idle.
        waitFor(13) { activity.binding.panel.root.visibility == android.view.View.VISIBLE }

        assertEquals(android.view.View.VISIBLE, activity.binding.panel.root.visibility)
        assertEquals(android.view.View.GONE, activity.binding.section.root.visibility)
        assertTrue(activity.devices.isEmpty())
    }

    /**
     * Depth-first search of the view tree: returns the first ListView found, or null when none
     * exists.
     */
    private fun findListView(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findListView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun losingTheNetworkOpensTheNoInternetScreen() {
        SSDPDiscoveryProvider.searchHost = "127.0.0.1"
        SSDPDiscoveryProvider.searchPort = 9
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline to anything that reads
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        // The broadcast is delivered through the main looper, hence the idle before checking the
        // started intent.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NoInternetConnectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aConnectedTvIsListedAgainAndItsMenuDisconnectsIt() {
        // connectRoku leaves the singleton RemoteState connected, and the second activity below
        // reads that state.
        connectRoku()
        val state = RemoteState.getInstance(RuntimeEnvironment.getApplication())
        assertEquals(RemoteType.ROKU_TV, state.remoteType)

        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The saved list fills from stored state rather than from discovery, so two seconds is
        // enough.
        waitFor(2) { again.connectedAdapter!!.itemCount > 0 }
        assertEquals("Living Room Roku", again.connectedAdapter!!.devices.single().name)
        assertEquals(View.VISIBLE, again.binding.section.mrChooserSavedListLayout.visibility)

        val list = again.binding.section.connectedList
        // Measuring and laying out the RecyclerView creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(0) as DeviceViewHolder).actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The saved row's menu (popup_menu_3 for the connected TV): its first item is Disconnect.
        val menu = findListView(shadowOf(again.application).latestPopupWindow.contentView)!!
        assertEquals(again.getString(ac.universal.tv.remote.R.string.menu_disconnect), menu.adapter.getItem(0).toString())
        // A null view is passed because performItemClick only needs the position and id to call
        // the listener.
        menu.performItemClick(null, 0, menu.adapter.getItemId(0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RemoteType.NONE, state.remoteType)
        assertFalse(state.isConnected)
    }
}
