/*
 * Tests casting the phone's photos, videos and songs from the media screens to a DLNA renderer.
 * TestMediaStore answers for MediaStore, and a loopback HttpServer records every SOAP action the
 * app sends. Files are written under external storage and listed through rows added to the store.
 * Tapping a row is expected to send SetAVTransportURI with a URL on the phone's media server at
 * port 8080, then open the matching controller. One test uses RendererStandIn instead, so its cast
 * has to wait for a device picked through discovery.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.Host
import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.browsemedia.RendererStandIn
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.activity.controlActivity.PhotoControllerActivity
import ac.universal.tv.remote.connections.activity.SearchActivityCasting
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ac.universal.tv.remote.adapters.mediaadapters.AudioAdapter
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
        /**
         * Shared across instances and tests, and cleared in setUp; each row must hold one value
         * per entry of columns, in that order.
         */
        val rows = mutableListOf<Array<Any?>>()
        val columns = arrayOf(
            MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, "title", "artist", "album", "track", "album_id"
        )
    }

    override fun onCreate() = true
    /**
     * Ignores projection, selection and sort: every cursor has all thirteen columns, with rows in
     * insertion order.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(columns)
        // For audio URIs the prefix is "audio/". Otherwise it is the first selection argument
        // minus a trailing %, so "image/%" becomes "image/". With no argument the prefix stays
        // null and every row matches.
        val prefix = if (uri.path!!.contains("audio")) "audio/" else args?.firstOrNull()?.removeSuffix("%")
        rows.filter { prefix == null || (it[1] as String).startsWith(prefix) }.forEach { cursor.addRow(it) }
        return cursor
    }

    /**
     * The remaining operations change nothing: insert returns null, and delete and update report
     * zero rows.
     */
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
    /**
     * Nullable because some tests never connect; tearDown stops it only when it is set.
     */
    private var renderer: HttpServer? = null
    /** "action body" of each SOAP request the renderer got. */
    private val actions = CopyOnWriteArrayList<String>()
    private lateinit var app: Context

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        AppPrefs.prefs.edit().putBoolean("is_subscribe", true).putBoolean("USER_ENTERED_FIRST_TIME", false).commit()
        // Paper must be initialised before the tests read MEDIA_POSITION_DB and MEDIA_LIST_DB.
        Paper.init(app)
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        TestMediaStore.rows.clear()
        Host.startProviders()
    }

    @After
    fun tearDown() {
        renderer?.stop(0)
        DeviceConnectionManager.getInstance(app).connectedDevice = null
        Host.stopMediaServer()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike RendererStandIn.waitFor, this runs only tasks already due and never moves the looper
     * clock forward.
     */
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
            // The same answer goes back for every action: volume 50, position 0:00:10 of 0:03:00,
            // state PLAYING.
            val bytes = ("<s:Envelope><s:Body><CurrentVolume>50</CurrentVolume><RelTime>0:00:10</RelTime>" +
                "<TrackDuration>0:03:00</TrackDuration><CurrentTransportState>PLAYING</CurrentTransportState></s:Body></s:Envelope>").toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val description = ServiceDescription().apply {
            ipAddress = "127.0.0.1"; port = server.address.port; serviceID = DLNAService.ID; friendlyName = "Bedroom Renderer"
            // Both service URLs land on the single root context, so all actions are recorded
            // together.
            serviceList["urn:schemas-upnp-org:service:AVTransport:1"] = "http://127.0.0.1:$port/av"
            serviceList["urn:schemas-upnp-org:service:RenderingControl:1"] = "http://127.0.0.1:$port/rc"
        }
        val service = DLNAService(description)
        val device = ConnectableDevice("127.0.0.1").apply { addService(service) }
        // Only the DLNA service is told to connect; the wait then polls it for up to five seconds.
        service.connect()
        waitFor(5) { service.isConnected }
        DeviceConnectionManager.getInstance(app).connectedDevice = device
        return device
    }

    private fun addMedia(folder: String, name: String, mime: String): File {
        val file = File(Environment.getExternalStorageDirectory(), "$folder/$name")
        file.parentFile!!.mkdirs()
        if (mime.startsWith("image")) {
            file.outputStream().use { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } else file.writeBytes(byteArrayOf(1, 2, 3, name.length.toByte()))
        // Ids count from 1 in insertion order. DATE_MODIFIED drops by one per row: 1700000000 for
        // the first row, 1699999999 for the second.
        TestMediaStore.rows += arrayOf<Any?>(TestMediaStore.rows.size + 1L, mime, file.absolutePath, name, folder, 180000L, file.length(),
            1700000000L - TestMediaStore.rows.size, name.substringBefore('.'), "Artist", "Album", 1, 7L)
        return file
    }

    private fun addPhoto(name: String) = addMedia("DCIM", name, "image/jpeg")

    /** The first list on the screen that shows count items, laid out so its rows exist. */
    private fun listShowing(root: View, count: Int, adapter: Class<*> = RecyclerView.Adapter::class.java): RecyclerView {
        var found: RecyclerView? = null
        fun search(v: View) {
            // Skips any RecyclerView whose parent is a ViewPager2 and keeps the first depth-first
            // match. The adapter's class and its exact item count must both match.
            if (found == null && v is RecyclerView && v.parent !is ViewPager2 && adapter.isInstance(v.adapter) && v.adapter?.itemCount == count) found = v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) search(v.getChildAt(i))
        }
        // The search reruns each round until a match appears or five seconds pass; with no match,
        // found!! fails.
        waitFor(5) { search(root); found != null }
        val list = found!!
        // Laid out at 1000x4000 so the rows exist for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return list
    }

    private fun tapRow(list: RecyclerView, position: Int, viewId: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(viewId).performClick()
        idle()
    }

    /** Opens the photo screen and taps the photo at position; the renderer is told to show it. */
    private fun castPhoto(position: Int): Pair<PhotoActivity, Intent> {
        val activity = Robolectric.buildActivity(PhotoActivity::class.java).setup().get()
        // Expects a list showing as many items as the store holds rows.
        tapRow(listShowing(activity.window.decorView, TestMediaStore.rows.size), position, R.id.main_container)
        return activity to shadowOf(activity).nextStartedActivity
    }

    /** The URL the renderer was told to play last. */
    private fun castUrl(): String? =
        actions.lastOrNull { it.startsWith("SetAVTransportURI") }?.substringAfter("<CurrentURI>")?.substringBefore("</CurrentURI>")

    @Test
    fun connectingStartsTheMediaServerThatServesTheStorageAndDisconnectingStopsIt() {
        val photo = addPhoto("beach.jpg")
        // The expected media server URL is built from deviceKey, so it is fixed here first.
        BaseRemoteActivity.deviceKey = "127.0.0.1"

        // Setting a connected device on RemoteState is the step this test expects to start the
        // media server.
        RemoteState.getInstance(app).connectedDevice = ConnectableDevice("127.0.0.1")

        val url = URL("http://" + BaseRemoteActivity.deviceKey + ":8080/DCIM/beach.jpg")
        var body: ByteArray? = null
        // Retries the read each round until it returns bytes or ten seconds pass.
        waitFor(10) { body = runCatching { url.readBytes() }.getOrNull(); body != null }
        assertTrue(photo.readBytes().contentEquals(body))

        connectRenderer()
        // After the disconnect, reads must start failing within five seconds.
        DeviceConnectionManager.getInstance(app).disconnect(0)
        waitFor(5) { runCatching { url.readBytes() }.isFailure }
        assertTrue(runCatching { url.readBytes() }.isFailure)
    }

    @Test
    fun tappingAPhotoCastsItAndOpensThePhotoController() {
        connectRenderer()
        addPhoto("beach.jpg")
        addPhoto("dog.jpg")

        // Position 1 is the second row added, dog.jpg.
        val (_, next) = castPhoto(1)
        waitFor(5) { castUrl() != null }

        assertEquals("http://${BaseRemoteActivity.deviceKey}:8080/DCIM/dog.jpg", castUrl())
        assertTrue(actions.last { it.startsWith("SetAVTransportURI") }.contains("image/*"))
        assertEquals(PhotoControllerActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("MEDIA_ITEM_POSITION", -1))
    }

    @Test
    fun anAlbumOpensItsPhotosAndTappingOneCastsIt() {
        connectRenderer()
        addMedia("Camera", "cat.jpg", "image/jpeg")
        addMedia("Camera", "cow.jpg", "image/jpeg")

        val photos = Robolectric.buildActivity(PhotoActivity::class.java).setup().get()
        // Switches to the second page, where the single Camera folder is listed.
        photos.binding.viewPager.currentItem = 1
        idle()
        tapRow(listShowing(photos.window.decorView, 1), 0, R.id.folder_thumbnail)
        val albumIntent = shadowOf(photos).nextStartedActivity
        assertEquals(AlbumDetailActivity::class.java.name, albumIntent.component!!.className)

        val album = Robolectric.buildActivity(AlbumDetailActivity::class.java, albumIntent).setup().get()
        // The album holds two photos, and position 1 is cow.jpg, the second one added.
        tapRow(listShowing(album.window.decorView, 2), 1, R.id.main_container)
        waitFor(5) { castUrl() != null }

        assertEquals("http://${BaseRemoteActivity.deviceKey}:8080/Camera/cow.jpg", castUrl())
        assertEquals(PhotoControllerActivity::class.java.name, shadowOf(album).nextStartedActivity.component!!.className)
    }

    @Test
    fun tappingAVideoCastsItAndOpensTheMediaController() {
        connectRenderer()
        addMedia("Movies", "trip.mp4", "video/mp4")

        val videos = Robolectric.buildActivity(VideoActivity::class.java).setup().get()
        tapRow(listShowing(videos.window.decorView, 1), 0, R.id.main_container)
        waitFor(5) { castUrl() != null }

        assertEquals("http://${BaseRemoteActivity.deviceKey}:8080/Movies/trip.mp4", castUrl())
        assertTrue(actions.last { it.startsWith("SetAVTransportURI") }.contains("video/*"))
        val next = shadowOf(videos).nextStartedActivity
        assertEquals(MusicControlActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("MEDIA_ITEM_VIDEO", false))
    }

    @Test
    fun tappingASongCastsItAndOpensTheMediaController() {
        connectRenderer()
        addMedia("Music", "song.mp3", "audio/mpeg")

        val songs = Robolectric.buildActivity(AudioActivity::class.java).setup().get()
        // Passing AudioAdapter limits the search to song lists, so some other one-item list is not
        // picked.
        tapRow(listShowing(songs.window.decorView, 1, AudioAdapter::class.java), 0, R.id.card_music)
        waitFor(5) { castUrl() != null }

        assertEquals("http://${BaseRemoteActivity.deviceKey}:8080/Music/song.mp3", castUrl())
        assertTrue(actions.last { it.startsWith("SetAVTransportURI") }.contains("audio/*"))
        val next = shadowOf(songs).nextStartedActivity
        assertEquals(MusicControlActivity::class.java.name, next.component!!.className)
        assertEquals(false, next.getBooleanExtra("MEDIA_ITEM_VIDEO", true))
    }

    @Test
    fun aSongWithSpacesInItsNameIsCastByItsEscapedPathAndRemovingAnEarlierSongFromTheQueueKeepsTheOthersOnce() {
        connectRenderer()
        addMedia("Music", "song one.mp3", "audio/mpeg")
        addMedia("Music", "song two.mp3", "audio/mpeg")
        addMedia("Music", "song three.mp3", "audio/mpeg")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO)
        val songs = Robolectric.buildActivity(AudioActivity::class.java).setup().get()
        // Position 2 is "song three.mp3", whose space appears as %20 in the cast URL.
        tapRow(listShowing(songs.window.decorView, 3, AudioAdapter::class.java), 2, R.id.card_music)
        waitFor(5) { castUrl() != null }
        assertEquals("http://${BaseRemoteActivity.deviceKey}:8080/Music/song%20three.mp3", castUrl())
        val player = Robolectric.buildActivity(MusicControlActivity::class.java, shadowOf(songs).nextStartedActivity).setup().get()
        waitFor(5) { player.queueItems.size == 3 }
        // The title playing before the removal, compared with the one playing after it.
        val playing = player.queueItems[player.getCurrentPosition()].title

        player.binding.list.performClick()
        idle()
        // Taps fileButton on the first row of the queue dialog's three-item list. Both lists must
        // then hold two items, and the playing title must not change.
        tapRow(listShowing(player.musicQueueDialog!!.requireView(), 3), 0, R.id.fileButton)

        assertEquals(2 to 2, player.queueItems.size to player.audioList.size)
        assertEquals(playing, player.queueItems[player.getCurrentPosition()].title)
    }

    @Test
    fun aCastAskedWhileNotConnectedIsReplayedOnceThePickedRendererConnectsAndItFetchesThePhotoFromThePhone() {
        val photo = addPhoto("beach.jpg")
        val tv = RendererStandIn()
        try {
            val controller = Robolectric.buildActivity(PhotoActivity::class.java).setup()
            tapRow(listShowing(controller.get().window.decorView, 1), 0, R.id.main_container)
            // With no device connected, the tap opens the cast picker instead of casting, and
            // position 0 is stored in Paper.
            val pick = shadowOf(controller.get()).nextStartedActivity
            assertEquals(SearchActivityCasting::class.java.name, pick.component!!.className)
            assertEquals(0, Paper.book().read<Int>("MEDIA_POSITION_DB"))
            assertTrue(tv.castUris.isEmpty())

            tv.pick(pick)
            // Pausing and resuming the photo screen is the step expected to replay the stored cast
            // after the pick.
            controller.pause().resume()
            val url = "http://127.0.0.1:8080/DCIM/beach.jpg"
            RendererStandIn.waitFor(15) { tv.fetched[url] != null }

            assertEquals(listOf(url), tv.castUris)
            assertTrue(photo.readBytes().contentEquals(tv.fetched[url]))
            // The stored media list must be cleared once the cast has been replayed.
            assertNull(Paper.book().read<Any>("MEDIA_LIST_DB"))
            assertEquals(PhotoControllerActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        } finally {
            // tv is local to this test, so it is stopped here even when an assertion fails.
            tv.stop()
        }
    }

    @Test
    fun theMediaControllerSendsPlayPauseSeekVolumeAndNextToTheTv() {
        connectRenderer()
        addMedia("Music", "one.mp3", "audio/mpeg")
        addMedia("Music", "two.mp3", "audio/mpeg")
        val songs = Robolectric.buildActivity(AudioActivity::class.java).setup().get()
        tapRow(listShowing(songs.window.decorView, 2, AudioAdapter::class.java), 0, R.id.card_music)
        val player = Robolectric.buildActivity(MusicControlActivity::class.java, shadowOf(songs).nextStartedActivity).setup().get()
        // Waits until the controller has polled the transport state and pendingPosition reads 1.
        waitFor(5) { actions.any { it.startsWith("GetTransportInfo") } && player.pendingPosition == 1 }

        // Each button below is checked only through the SOAP action the renderer records next.
        player.binding.menuButton.performClick()
        waitFor(5) { actions.any { it.startsWith("Pause") } }
        player.binding.playButton.performClick()
        waitFor(5) { actions.any { it.startsWith("Seek") } }
        player.binding.repeatButton.performClick()
        waitFor(5) { actions.any { it.startsWith("SetVolume") } }
        player.binding.nextButton.performClick()
        waitFor(5) { castUrl()!!.endsWith("two.mp3") }

        // Against the canned position 0:00:10 and volume 50, the expected 0:00:20 and 51 are ten
        // seconds and one step above those values.
        assertTrue(actions.first { it.startsWith("Seek") }.contains("<Target>0:00:20</Target>"))
        assertTrue(actions.first { it.startsWith("SetVolume") }.contains("<DesiredVolume>51</DesiredVolume>"))
        assertEquals("http://${BaseRemoteActivity.deviceKey}:8080/Music/two.mp3", castUrl())

        // The play-mode key cycles once, repeat all, repeat once and shuffle, each with its own icon.
        val icons = List(4) {
            player.binding.playModeButton.performClick()
            shadowOf(player.binding.playModeButton.drawable).createdFromResId
        }
        assertEquals(listOf(R.drawable.ic_play_repeat_all, R.drawable.ic_play_repeat_once, R.drawable.ic_play_shuffle, R.drawable.ic_play_once), icons)
    }

    @Test
    fun thePhotoControllerShowsTheNextAndPreviousPhotoAndARotatedCopy() {
        connectRenderer()
        addPhoto("a.jpg")
        addPhoto("b.jpg")
        addPhoto("c.jpg")
        // Position 1 of a.jpg, b.jpg and c.jpg is b.jpg, so next steps to c.jpg and previous steps
        // back to b.jpg.
        val (_, intent) = castPhoto(1)
        // The controller is built only after the interstitial flag is set.
        waitFor(5) { BaseRemoteActivity.isInterstitialShown }
        val photo = Robolectric.buildActivity(PhotoControllerActivity::class.java, intent).setup().get()

        photo.binding2.nextButton.performClick()
        waitFor(5) { castUrl()!!.endsWith("c.jpg") }
        assertEquals("http://${BaseRemoteActivity.deviceKey}:8080/DCIM/c.jpg", castUrl())
        photo.binding2.previousButton.performClick()
        waitFor(5) { castUrl()!!.endsWith("b.jpg") }
        assertEquals("http://${BaseRemoteActivity.deviceKey}:8080/DCIM/b.jpg", castUrl())

        photo.binding2.menuButton.performClick()
        waitFor(5) { castUrl()!!.contains("rotated_image_") }
        val name = castUrl()!!.substringAfter(":8080/").substringBefore("?timestamp=")
        assertTrue(File(photo.cacheDir, name).exists())
    }
}
