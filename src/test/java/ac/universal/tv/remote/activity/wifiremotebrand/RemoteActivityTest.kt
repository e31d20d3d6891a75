/*
 * Tests the hub screen's pager in Robolectric: RemoteActivity first opens with a generic remote
 * page followed by three other pages. Once RemoteState names a Samsung TV and the "startingRemote"
 * event is sent on SharedEvents, the first two pages are swapped for the Samsung remote and the
 * numeric pad, and the two navigation pages stay.
 */
package ac.universal.tv.remote.activity.wifiremotebrand

import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.fragments.RemoteFragments.RemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.SamsungRemoteFragment
import ac.universal.tv.remote.fragments.navigationfragments.NavigationFragment
import ac.universal.tv.remote.fragments.navigationfragments.NavigationMenuFragment
import ac.universal.tv.remote.fragments.navigationfragments.NumericPadFragment
import ac.universal.tv.remote.fragments.navigationfragments.RemoteControlFragment
import ac.universal.tv.remote.viewmodel.SharedEvents
import android.content.Context
import android.os.Looper
import app.remote.dispatch.AppPrefs
import app.remote2.RemoteState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteActivityTest {
    @Test
    fun theHubOpensWithItsPagesAndSwapsToTheConnectedBrandsRemote() {
        val app = RuntimeEnvironment.getApplication()
        // AppPrefs is given the app's preferences store before the activity is built.
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().get()
        // Robolectric does not run posted main-thread work by itself, so the looper is idled
        // before the pager's pages are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(RemoteFragment::class.java, RemoteControlFragment::class.java, NavigationFragment::class.java, NavigationMenuFragment::class.java),
            activity.pagerAdapter!!.fragments.map { it.javaClass })

        // The remote type is set before the event is sent, so whatever handles the event sees
        // Samsung.
        RemoteState.getInstance(activity).remoteType = RemoteType.SAMSUNG_TV
        // emit is a suspend call, so runBlocking runs it from this plain test method.
        runBlocking { SharedEvents.events.emit("startingRemote") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(SamsungRemoteFragment::class.java, NumericPadFragment::class.java, NavigationFragment::class.java, NavigationMenuFragment::class.java),
            activity.pagerAdapter!!.fragments.map { it.javaClass })
    }
}
