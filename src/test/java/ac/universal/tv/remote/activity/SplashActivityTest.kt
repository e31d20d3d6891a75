/*
 * Robolectric tests of the process start and of the splash screen. Before each test, AppPrefs is
 * pointed at the "Preferences" file and Host recreates the manifest's providers. Most tests then
 * launch SplashActivity with the launcher intent and advance the main looper's clock in steps.
 * They check which screen follows and when, both online and offline, and with ad flags switched
 * on.
 */
package ac.universal.tv.remote.activity

import ac.universal.tv.remote.Host
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.application.RemoteApplication
import ac.universal.tv.remote.connections.activity.SearchActivity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.consent.Failed
import app.remote.dispatch.AppPrefs
import ac.universal.tv.remote.R
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.connectsdk.discovery.DiscoveryManager
import com.norvanex.billing.BillingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AppPrefs is set before Host.startProviders runs, so code started by the providers finds
        // it set.
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        Host.startProviders()
    }

    private fun launch(): SplashActivity {
        // This is the launcher intent a home-screen tap gives. The !! fails the test if the
        // manifest declares no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    }

    /**
     * idleFor moves the virtual clock forward and runs everything that falls due, so successive
     * calls add up: idle(1), then idle(8), then idle(2) reach 11 seconds.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theProcessStartSetsUpDiscoveryBillingAndTheAppOpenAd() {
        val remote = app as RemoteApplication
        assertSame(app, DiscoveryManager.getInstance().context)
        assertNotNull(BillingManager.instance)
        assertNotNull(remote.appOpenAd)
        assertNull(remote.timeBaseInterAd)
    }

    @Test
    fun onlineTheSplashAsksForConsentAndOpensTheTvSearchWhenItsCountdownEnds() {
        val splash = launch()
        idle(1)
        // After one second the splash ad loader's state already equals a new Failed().
        assertEquals(Failed(), splash.splashAdLoader!!.state.value)
        idle(8)
        // At 9 seconds nothing has started yet.
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(2)
        // By 11 seconds the search screen has started, so the countdown ends between 9 and 11
        // seconds.
        assertEquals(SearchActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // getBoolean defaults to true, so this passes whether the flag was left unset or written
        // true.
        assertTrue(AppPrefs.prefs.getBoolean("USER_ENTERED_FIRST_TIME", true))
    }

    @Test
    fun offlineTheSplashOpensTheRemoteAfterFourSecondsAndClearsTheFirstTimeFlag() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active default network, the splash takes its offline path, and no ad loader is
        // created there.
        shadowOf(cm).setDefaultNetworkActive(false)
        val splash = launch()
        assertNull(splash.splashAdLoader)
        // Offline, 4 seconds are enough, against 9 to 11 seconds online.
        idle(4)
        assertEquals(RemoteActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // Only a stored false makes this pass, because the default is true.
        assertFalse(AppPrefs.prefs.getBoolean("USER_ENTERED_FIRST_TIME", true))
    }

    @Test
    fun withTheBannerLanguageAndAppOpenAdsSwitchedOnButNoAdServedTheSplashStillGoesOn() {
        val flags = listOf("splash_screen_banner_ad", "show_language_native_ad", "show_app_open_am")
        // Remote-config defaults switch the three ad flags on. The finally block writes them back
        // to false, so later tests in the same process see them off.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags.associateWith { true })
        try {
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(cm).setDefaultNetworkActive(false)
            val splash = launch()
            // single() fails unless the layout holds exactly one AdView, the banner.
            val banner = adViews(splash.window.decorView).single()
            assertEquals(app.getString(R.string.admob_banner_ad_unit_id), banner.adUnitId)
            assertNotNull(banner.adSize)
            idle(4)
            // The app-open ad has a load callback, which shows a load was requested, yet it holds
            // no ad.
            assertNotNull((app as RemoteApplication).appOpenAd!!.loadCallback)
            assertNull(app.appOpenAd!!.appOpenAd)
            assertFalse(splash.isBannerLoaded)
            assertNull((app as RemoteApplication).languageNativeAd)
            // Even with no banner, no app-open ad and no language ad, the splash still reaches
            // RemoteActivity offline.
            assertEquals(RemoteActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags.associateWith { false })
        }
    }

    /**
     * Searches the view tree depth first. An AdView matches before the ViewGroup branch, so its
     * own children are not searched.
     */
    private fun adViews(view: View): List<AdView> = when (view) {
        is AdView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { adViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
