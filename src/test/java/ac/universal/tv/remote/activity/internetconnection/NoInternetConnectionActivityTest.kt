/*
 * Robolectric tests of NoInternetConnectionActivity, with ConsumerIrManager replaced by
 * RecordingConsumerIrManager, whose hasEmitter flag decides whether the IR option shows. One test
 * walks the three exits: the Wi-Fi settings panel, the IR brand list and the Wi-Fi remote, and the
 * last of these also finishes the screen. The other test checks that the IR option is hidden when
 * there is no emitter.
 */
package ac.universal.tv.remote.activity.internetconnection

import ac.universal.tv.remote.activity.irremote.IRBrandActivity
import ac.universal.tv.remote.activity.irremote.RecordingConsumerIrManager
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import android.content.Context
import android.provider.Settings
import android.view.View
import app.remote.dispatch.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingConsumerIrManager::class])
class NoInternetConnectionActivityTest {
    @Before
    fun setUp() {
        AppPrefs.setPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE))
    }

    @Test
    fun offersWifiSettingsTheIrRemoteAndTheWifiRemote() {
        // The flag lives in a companion object, so each test sets it itself rather than inheriting
        // another test's value.
        RecordingConsumerIrManager.hasEmitter = true
        val activity = Robolectric.buildActivity(NoInternetConnectionActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.irRemoteCheck.visibility)
        activity.binding.settingsButton.performClick()
        // Each nextStartedActivity call consumes a started intent, so every click is checked on
        // its own.
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(activity).nextStartedActivity.action)
        activity.binding.irRemoteCheck.performClick()
        assertEquals(IRBrandActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.binding.backButton.performClick()
        assertEquals(RemoteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAnIrEmitterTheIrOptionIsHidden() {
        RecordingConsumerIrManager.hasEmitter = false
        val activity = Robolectric.buildActivity(NoInternetConnectionActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.binding.irRemoteCheck.visibility)
    }
}
