/*
 * Checks the cast picker against a DLNA renderer served by RendererStandIn. connectRenderer()
 * starts the providers, marks the user as returning and lets the renderer pick a device, which
 * yields the finished picker. The three tests then check that the picker closed and saved the
 * connection with the media server work queued, that a disconnect clears the connection and shows
 * a toast, and that the delete entry in the navigation page's overflow menu, confirmed in its
 * dialog, also disconnects. Each test gets its own renderer, and stop() shuts it down afterwards.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.Host
import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.browsemedia.RendererStandIn
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.fragments.navigationfragments.NavigationFragment
import ac.universal.tv.remote.httpserver.WebService
import android.os.Looper
import android.view.View
import app.binding2.NavigationLayoutBinding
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
    /**
     * JUnit builds a new instance for every test, so each test has its own renderer, and stop()
     * ends it after the test.
     */
    private val tv = RendererStandIn()

    @After
    fun stop() = tv.stop()

    /** Discovers the renderer, taps it and waits for the picker to close. */
    private fun connectRenderer(): SearchActivityCasting {
        Host.startProviders()
        // With this flag false the app treats the user as returning; commit writes it at once,
        // before the picker starts.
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
        // get() blocks until WorkManager answers; a non-empty list means at least one request
        // tagged with WebService.workerTag was enqueued.
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(WebService.workerTag).get().isEmpty())
    }

    @Test
    fun disconnectDropsTheRendererAndTellsTheUser() {
        val activity = connectRenderer()
        val manager = DeviceConnectionManager.getInstance(activity)

        manager.disconnect(0)
        // The toast and the pref change may be posted to the main thread, so the looper is idled
        // before the checks.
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
        // Index 2 holds the NavigationFragment in the pager order that RemoteActivityTest checks,
        // and idling lets the page be created.
        remote.binding!!.viewPager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val page = remote.pagerAdapter!!.fragments[2] as NavigationFragment
        // binding is held by a Kotlin lazy delegate, so it is read through its backing field
        // binding$delegate and the Lazy's value.
        val binding = NavigationFragment::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }

        ((binding.get(page) as Lazy<*>).value as NavigationLayoutBinding).overFlowMenu.performClick()
        // The overflow opens a PopupWindow; Robolectric keeps the latest one, and its content view
        // holds the delete entry.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.deleteClick).performClick()
        // The disconnect dialog is a child of the navigation page under this tag; a click on its
        // dialogTitleText view confirms it.
        page.childFragmentManager.findFragmentByTag("DeviceDisconnectDialogTag")!!.requireView().findViewById<View>(R.id.dialogTitleText).performClick()

        assertFalse(manager.isConnected)
        assertFalse(AppPrefs.prefs.getBoolean("IS_DEVICE_CONNECTED", true))
    }
}
