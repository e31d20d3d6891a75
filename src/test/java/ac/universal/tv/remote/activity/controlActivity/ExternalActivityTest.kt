package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.Host
import ac.universal.tv.remote.activity.browsemedia.RendererStandIn
import ac.universal.tv.remote.activity.mediaActivity.TestMediaStore
import ac.universal.tv.remote.dialogs.ContentLoadingDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import org.robolectric.RuntimeEnvironment
import android.widget.TextView
import app.remote.dispatch.AppPrefs
import app.ui.remote.BaseRemoteActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ExternalActivityTest {
    private val tv = RendererStandIn()

    @Before
    fun start() = Host.startProviders()

    @After
    fun stop() {
        tv.stop()
        AppPrefs.preferences.edit().remove("is_subscribe").commit()
    }

    private fun openClip(): ExternalActivity {
        // Writes sixteen zero bytes under the Movies folder of external storage, so the served
        // path is "Movies/clip.mp4".
        val file = File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/mp4")
        return Robolectric.buildActivity(ExternalActivity::class.java, intent).setup().get()
    }

    @Test
    fun aViewedFileIsPreviewedAndCastFromThePhonesServer() {
        AppPrefs.preferences.edit().putBoolean("is_subscribe", true).commit()
        tv.connect()
        val activity = openClip()
        assertEquals("clip.mp4", activity.findViewById<TextView>(2131362892).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(2131362433).visibility)

        activity.findViewById<View>(2131361991).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MusicControlActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("MEDIA_ITEM_VIDEO", false))
        RendererStandIn.waitFor(5) { tv.castUris.isNotEmpty() }
        // The URL is the storage-relative path on port 8080 of the host held in
        // BaseRemoteActivity.deviceKey.
        assertEquals(listOf("http://${BaseRemoteActivity.deviceKey}:8080/Movies/clip.mp4"), tv.castUris)
    }

    @Test
    fun anUnpaidCastWaitsBehindTheRewardedAdDialog() {
        tv.connect()
        val activity = openClip()
        activity.findViewById<View>(2131361991).performClick()
        // Runs posted main-thread work before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RewardedAdDialogTag") is ContentLoadingDialog)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(tv.castUris.isEmpty())
    }

    /** Shares the stream to the app, picks the TV from the cast button and casts: the TV fetches the file from the phone. */
    private fun shareAndCast(stream: Uri, type: String, file: File, served: String = file.relativeTo(Environment.getExternalStorageDirectory()).path): Intent {
        AppPrefs.preferences.edit().putBoolean("is_subscribe", true).putBoolean("USER_ENTERED_FIRST_TIME", false).commit()
        val share = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, stream)
        val activity = Robolectric.buildActivity(ExternalActivity::class.java, share).setup().get()
        activity.findViewById<View>(2131362049).performClick()
        // The intent from the first click is passed to the picker, so the picker is built from
        // exactly what the activity launched.
        tv.pick(shadowOf(activity).nextStartedActivity)
        activity.findViewById<View>(2131361991).performClick()
        val url = "http://127.0.0.1:8080/$served"
        RendererStandIn.waitFor(15) { tv.fetched[url] != null }

        assertEquals(file.name, activity.findViewById<TextView>(2131362892).text.toString())
        assertEquals(listOf(url), tv.castUris)
        // Byte-for-byte equality shows the renderer fetched this very file.
        assertTrue(file.readBytes().contentEquals(tv.fetched[url]))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSharedImageFileIsShownAndCastToThePickedTv() {
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/cat.jpg").apply { parentFile!!.mkdirs() }
        // Native graphics mode lets compress write a real 4x2 JPEG into the file.
        file.outputStream().use { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val next = shareAndCast(Uri.fromFile(file), "image/jpeg", file)
        assertEquals(PhotoControllerActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aSharedSongFromTheMediaStoreIsCastAsTheFileItStandsFor() {
        val file = File(Environment.getExternalStorageDirectory(), "Music/song.mp3").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        TestMediaStore.rows.clear()
        // Thirteen values in TestMediaStore.columns order. Id 100 matches the shared content URI,
        // and the DATA column holds the real file's path, whose storage-relative form is expected
        // to be served.
        TestMediaStore.rows += arrayOf<Any?>(100L, "audio/mpeg", file.absolutePath, "song.mp3", "Music", 1000L, 3L, 0L, "song", "", "", 1, 1L)
        val next = shareAndCast(Uri.parse("content://media/external/audio/media/100"), "audio/mpeg", file)
        assertEquals(MusicControlActivity::class.java.name, next.component!!.className)
        // The default is true, so only an explicit false extra passes.
        assertFalse(next.getBooleanExtra("MEDIA_ITEM_VIDEO", true))
    }

    @Test
    fun aSharedItemWithNoFilePathIsCopiedAndCastFromTheCopy() {
        val file = File(Environment.getExternalStorageDirectory(), "Download/memo.m4a").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(4, 5, 6, 7)) }
        // A FileProvider URI with no media-store row; the expected served path is just "memo.m4a",
        // not the Download path.
        val stream = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "ac.universal.tv.remote.fileprovider", file)
        val next = shareAndCast(stream, "audio/mp4", file, served = "memo.m4a")
        assertEquals(MusicControlActivity::class.java.name, next.component!!.className)
    }
}
