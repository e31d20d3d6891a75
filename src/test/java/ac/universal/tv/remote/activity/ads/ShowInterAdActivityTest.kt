/*
 * Checks that neither the interstitial screen nor the splash gets stuck when no interstitial is
 * available. Before each test, AppPrefs is pointed at the "Preferences" file; Host.startProviders
 * is not called here.
 */
package ac.universal.tv.remote.activity.ads

import ac.universal.tv.remote.activity.SplashActivity
import ac.universal.tv.remote.application.RemoteApplication
import android.content.Context
import android.os.Looper
import app.remote.dispatch.AppPrefs
import c.InterAdIntentFactory
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShowInterAdActivityTest {
    private val app = RuntimeEnvironment.getApplication() as RemoteApplication

    @Before
    fun setUp() {
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
    }

    @Test
    fun withNoAdLoadedEachKeyClosesTheAdScreenSoTheNextScreenShows() {
        // Keys 0, 1 and 2 each build an intent through InterAdIntentFactory. Each screen must
        // already be finishing right after setup.
        for (key in 0..2) {
            val screen = Robolectric.buildActivity(ShowInterAdActivity::class.java, InterAdIntentFactory.createInterAdIntent(app, key)).setup().get()
            assertTrue("key $key", screen.isFinishing)
        }
    }

    @Test
    fun theSplashInterstitialThatFailsToLoadIsNotCachedAndTheSplashStopsAsking() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idle() runs only work that is already due and does not move the clock, so the splash's
        // ad request must end without any delay.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.adRequestDone)
        // The failed load leaves timeBaseInterAd null.
        assertNull(app.timeBaseInterAd)
    }
}
