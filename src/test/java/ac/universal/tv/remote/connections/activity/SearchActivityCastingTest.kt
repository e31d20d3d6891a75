package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.Host
import ac.universal.tv.remote.activity.browsemedia.RendererStandIn
import ac.universal.tv.remote.httpserver.WebService
import android.os.Looper
import androidx.work.WorkManager
import app.remote.dispatch.AppPrefs
import app.remote2.DeviceConnectionManager
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The cast picker as BaseRemoteActivity opens it: a DLNA renderer answers SSDP on loopback, the tap
 * connects to it, the media server work is queued and the picker closes.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityCastingTest {
    private val tv = RendererStandIn()

    @After
    fun stop() = tv.stop()

    /** Discovers the renderer, taps it and waits for the picker to close. */
    private fun connectRenderer(): SearchActivityCasting {
        Host.startProviders()
        AppPrefs.prefs.edit().putBoolean("USER_ENTERED_FIRST_TIME", false).commit()
        return tv.pick()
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
}
