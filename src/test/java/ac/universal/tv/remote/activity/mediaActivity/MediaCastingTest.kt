package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.activity.controlActivity.PhotoControllerActivity
import ac.universal.tv.remote.connections.activity.SearchActivityCasting
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.remote.dispatch.AppPrefs
import app.remote2.DeviceConnectionManager
import app.remote2.RemoteState
import app.ui.remote.BaseRemoteActivity
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DLNAService
import com.connectsdk.service.config.ServiceDescription
import com.sun.net.httpserver.HttpServer
import io.paperdb.Paper
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone's media store: the Files table answers with the rows a test puts in. */
class TestMediaStore : ContentProvider() {
    companion object {
        val rows = mutableListOf<Array<Any?>>()
        val columns = arrayOf(
            MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED
        )
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(columns)
        val prefix = args?.firstOrNull()?.removeSuffix("%")
        rows.filter { prefix == null || (it[1] as String).startsWith(prefix) }.forEach { cursor.addRow(it) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/**
 * Casting the phone's media: a DLNA renderer on loopback records the SOAP actions the app sends it.
 */
@RunWith(RobolectricTestRunner::class)
class MediaCastingTest {
    private var renderer: HttpServer? = null
    /** "action body" of each SOAP request the renderer got. */
    private val actions = CopyOnWriteArrayList<String>()
    private lateinit var app: Context

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        AppPrefs.prefs.edit().putBoolean("is_subscribe", true).putBoolean("USER_ENTERED_FIRST_TIME", false).commit()
        Paper.init(app)
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        TestMediaStore.rows.clear()
    }

    @After
    fun tearDown() {
        renderer?.stop(0)
        DeviceConnectionManager.getInstance(app).connectedDevice = null
        G6.b_2.b?.countDown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    /** A renderer on loopback, connected as the app's cast target. */
    private fun connectRenderer(): ConnectableDevice {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        renderer = server
        server.createContext("/") { exchange ->
            val action = exchange.requestHeaders.getFirst("SOAPACTION").orEmpty().substringAfter('#').trim('"')
            actions += action + " " + exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val bytes = ("<s:Envelope><s:Body><CurrentVolume>50</CurrentVolume><RelTime>0:00:10</RelTime>" +
                "<TrackDuration>0:03:00</TrackDuration><CurrentTransportState>PLAYING</CurrentTransportState></s:Body></s:Envelope>").toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val description = ServiceDescription().apply {
            ipAddress = "127.0.0.1"; port = server.address.port; serviceID = DLNAService.ID; friendlyName = "Bedroom Renderer"
            serviceList["urn:schemas-upnp-org:service:AVTransport:1"] = "http://127.0.0.1:$port/av"
            serviceList["urn:schemas-upnp-org:service:RenderingControl:1"] = "http://127.0.0.1:$port/rc"
        }
        val service = DLNAService(description)
        val device = ConnectableDevice("127.0.0.1").apply { addService(service) }
        service.connect()
        waitFor(5) { service.isConnected }
        DeviceConnectionManager.getInstance(app).connectedDevice = device
        return device
    }

    private fun addPhoto(name: String): File {
        val file = File(Environment.getExternalStorageDirectory(), "DCIM/$name")
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(1, 2, 3, name.length.toByte()))
        TestMediaStore.rows += arrayOf<Any?>(TestMediaStore.rows.size + 1L, "image/jpeg", file.absolutePath, name, "DCIM", 0L, file.length(), 1700000000L)
        return file
    }

    /** The URL the renderer was told to play last. */
    private fun castUrl(): String? =
        actions.lastOrNull { it.startsWith("SetAVTransportURI") }?.substringAfter("<CurrentURI>")?.substringBefore("</CurrentURI>")

    @Test
    fun connectingStartsTheMediaServerThatServesTheStorage() {
        runCatching { WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newCachedThreadPool()).build()) }
        val photo = addPhoto("beach.jpg")
        BaseRemoteActivity.deviceKey = "127.0.0.1"

        RemoteState.getInstance(app).connectedDevice = ConnectableDevice("127.0.0.1")

        val url = URL("http://" + BaseRemoteActivity.deviceKey + ":8080/DCIM/beach.jpg")
        var body: ByteArray? = null
        waitFor(10) { body = runCatching { url.readBytes() }.getOrNull(); body != null }
        assertTrue(photo.readBytes().contentEquals(body))
    }

    @Test
    fun tappingAPhotoCastsItAndOpensThePhotoController() {
        connectRenderer()
        addPhoto("beach.jpg")
        addPhoto("dog.jpg")

        val controller = Robolectric.buildActivity(PhotoActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(2131362637)
        waitFor(5) { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.main_container).performClick()
        waitFor(5) { castUrl() != null }

        val dog = TestMediaStore.rows[1][2] as String
        assertEquals("http://${BaseRemoteActivity.deviceKey}:8080/DCIM/${File(dog).name}", castUrl())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoControllerActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("MEDIA_ITEM_POSITION", -1))
    }
}
