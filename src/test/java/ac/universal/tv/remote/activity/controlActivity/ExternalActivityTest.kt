package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.activity.browsemedia.RendererStandIn
import ac.universal.tv.remote.dialogs.ContentLoadingDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.remote.dispatch.AppPrefs
import app.ui.remote.BaseRemoteActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalActivityTest {
    private val tv = RendererStandIn()

    @After
    fun stop() {
        tv.stop()
        AppPrefs.preferences.edit().remove("is_subscribe").commit()
    }

    private fun openClip(): ExternalActivity {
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
        assertEquals(listOf("http://${BaseRemoteActivity.deviceKey}:8080/Movies/clip.mp4"), tv.castUris)
    }

    @Test
    fun anUnpaidCastWaitsBehindTheRewardedAdDialog() {
        tv.connect()
        val activity = openClip()
        activity.findViewById<View>(2131361991).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RewardedAdDialogTag") is ContentLoadingDialog)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(tv.castUris.isEmpty())
    }
}
