package ac.universal.tv.remote.activity.remotes

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.database.AppDatabase
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.fragments.RemoteFragments.SamsungRemoteFragment
import ac.universal.tv.remote.model.SamsungTVRemote
import ac.universal.tv.remote.viewmodel.Attachment
import ac.universal.tv.remote.viewmodel.SharedEvents
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.remote.dispatch.AppPrefs
import app.remote2.RemoteState
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * R11: the Samsung remote's shortcut row opens the favourite-apps picker; the picks are kept in the
 * Room table attachments, come back on the row, and a tap launches the app on a loopback Samsung TV.
 */
@RunWith(RobolectricTestRunner::class)
class AppShortcutsTest {
    private class Tv(port: Int) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        val messages = LinkedBlockingQueue<String>()
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
        override fun onMessage(conn: WebSocket, message: String) { messages.add(message) }
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
        override fun onError(conn: WebSocket?, ex: Exception) {}
        override fun onStart() {}
    }

    private var tv: Tv? = null
    private var remote: SamsungTVRemote? = null

    @After
    fun tearDown() {
        remote?.close()
        tv?.stop(1000)
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        RemoteState.getInstance(RuntimeEnvironment.getApplication()).reset()
    }

    /** Runs the main looper until the condition holds (Room and the TV answer on other threads). */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Binds the row at position as the list would and taps it (or its view with that id). */
    private fun <VH : RecyclerView.ViewHolder> tap(list: RecyclerView, adapter: RecyclerView.Adapter<VH>, position: Int, id: Int? = null) {
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        (id?.let { holder.itemView.findViewById<View>(it) } ?: holder.itemView).performClick()
    }

    private fun findRow(view: View, adapter: RecyclerView.Adapter<*>): RecyclerView? {
        if (view is RecyclerView && view.adapter === adapter) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findRow(view.getChildAt(i), adapter)?.let { return it }
        return null
    }

    private fun rowNames(adapter: adapters2.AttachmentsAdapter) =
        adapter.differ.currentList.filterIsInstance<Attachment.Data>().map { it.applicationName }.sorted()

    @Test
    fun pickedAppsAreStoredShownOnTheRowAndLaunchOnTheTv() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        val port = java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        tv = Tv(port).apply { isReuseAddr = true; start() }
        Thread.sleep(300)

        // The Samsung TV as the connect path leaves it: its remote in RemoteState, then "startingRemote" to the open hub.
        val failures = LinkedBlockingQueue<String>()
        val opened = LinkedBlockingQueue<Int>()
        remote = SamsungTVRemote("127.0.0.1", 8002, "TV Remote Application", object : SamsungTVRemote.SamsungTVRemoteListener {
            override fun onMessage(status: Int) { opened.add(status) }
            override fun onFailure(error: String) { failures.add(error) }
        })
        assertNotNull(failures.poll(10, TimeUnit.SECONDS))
        remote!!.connect(port)
        assertEquals(2, opened.poll(10, TimeUnit.SECONDS))
        assertEquals("Ready to send keys", tv!!.messages.poll(10, TimeUnit.SECONDS))
        val state = RemoteState.getInstance(app)
        state.samsungRemote = remote
        RemoteActivity.samsungTVRemote = remote
        state.remoteType = RemoteType.SAMSUNG_TV
        state.isConnected = true
        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().get()
        SharedEvents.events.tryEmit("startingRemote")
        await { activity.pagerAdapter!!.fragments[0] is SamsungRemoteFragment }
        val page = activity.pagerAdapter!!.fragments[0] as SamsungRemoteFragment
        await { page.adapter.itemCount == 3 }
        // First run: YouTube and Netflix are seeded, then the header that opens the picker.
        assertEquals(listOf("Netflix", "YouTube"), rowNames(page.adapter))
        val row = findRow(page.view!!, page.adapter)!!
        tap(row, page.adapter, 2)
        val toPicker = shadowOf(activity).nextStartedActivity
        assertEquals(ApplicationListActivity::class.java.name, toPicker.component!!.className)

        // The picker lists the Samsung apps with the stored ones selected; pick Prime Video, leave.
        val picker = Robolectric.buildActivity(ApplicationListActivity::class.java, toPicker).setup().get()
        await { picker.adapter.selectedPositions.size == 2 }
        assertEquals(setOf(0, 1), picker.adapter.selectedPositions)
        val prime = picker.adapter.items.indexOfFirst { it.appName == "Prime Video" }
        tap(picker.binding.recyclerView, picker.adapter, prime, ac.universal.tv.remote.R.id.app_icon)
        picker.binding.rippleButton.performClick()
        assertEquals(true, picker.isFinishing)

        // The table now holds the three picks and the remote's row shows them.
        await { page.adapter.itemCount == 4 }
        assertEquals(listOf("Netflix", "Prime Video", "YouTube"), rowNames(page.adapter))
        assertEquals(3, AppDatabase.INSTANCE!!.deviceDao().let { kotlinx.coroutines.runBlocking { it.count() } })

        // A tap on Prime Video asks the TV to launch it (as the code does it: the app's index in the Samsung list).
        val primeRow = page.adapter.differ.currentList.indexOfFirst { (it as? Attachment.Data)?.applicationName == "Prime Video" }
        tap(row, page.adapter, primeRow, ac.universal.tv.remote.R.id.app_label)
        val launch = JSONObject(tv!!.messages.poll(10, TimeUnit.SECONDS)!!)
        assertEquals("ms.channel.emit", launch.getString("method"))
        assertEquals("ed.apps.launch", launch.getJSONObject("params").getString("event"))
        assertEquals(prime.toString(), launch.getJSONObject("params").getJSONObject("data").getString("appId"))
    }
}
