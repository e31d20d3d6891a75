/*
 * Sets up the app process in onCreate: it registers TV and cast device services with the discovery
 * manager, prepares shared preferences and local stores, and starts billing, remote config and the
 * app-open ad manager. The ad objects and the dialog flag are kept in public fields that callers
 * can read and replace. The other methods wrap the ad manager's interstitial loader and a native
 * ad helper, wiring in callbacks that refer back to this application.
 */
package ac.universal.tv.remote.application

import ac.universal.tv.remote.R
import ac.universal.tv.remote.utils.CallbackDispatcher
import ads.NativeAdHelper
import adconfig.AppOpenConfig
import app.remote.RemoteController
import app.remote.dispatch.AppPrefs
import app.startup.ActivityTracker
import app.startup.AppOpenLoadCallback
import app.startup.InterAdLoadCallback
import app.startup.InterAdResultCallback
import feedback.FeedbackCallback
import ac.universal.tv.remote.activity.RemoteConfigListener
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import logging.AppLogger
import functions.ActionFunction
import functions.ResultCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.datastore.preferences.a_2
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bradetro.line.adsmanager.InterAdPair
import com.bradetro.line.adsmanager.NativeAdPair
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.CastDiscoveryProvider
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider
import com.connectsdk.service.AndroidService
import com.connectsdk.service.CastService
import com.connectsdk.service.DLNAService
import com.connectsdk.service.FireTVService
import com.connectsdk.service.NetcastTVService
import com.connectsdk.service.NewAndroidService
import com.connectsdk.service.PanasonicService
import com.connectsdk.service.RokuService
import com.connectsdk.service.WebOSTVService
import com.google.android.gms.ads.AdRequest
import com.google.firebase.f_2
import com.norvanex.billing.initializer.BillingInitializer
import io.paperdb.Paper
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class RemoteApplication : Application() {
    var configHelper: RemoteController? = null
    var timeBaseInterAd: InterAdPair? = null
    var exitInterAd: InterAdPair? = null
    var languageNativeAd: NativeAdPair? = null
    var appOpenAd: com.bradetro.line.adsmanager.aoa.base.AppOpenManager? = null

    var backPressedInterAd: InterAdPair? = null

    /**
     * Starts false in each new process; onCreate also resets the shared preference
     * "IS_DIALOG_SHOWN" to false.
     */
    var dialogShown: Boolean = false

    /** True for a subscriber: the "is_subscribe" flag, which stays false until a purchase is made. */
    val isPremium: Boolean get() = a_2.e(this)

    /** RemoteFragment's name for dialogShown: once the dialog was shown, the click limit is 4. */
    val adsEnabled: Boolean get() = dialogShown

    override fun onCreate() {
        super.onCreate()

        f_2.f(this)

        // init must run before the getInstance calls below. Each registration pairs a service with
        // the provider that finds it, and several services share SSDP or Zeroconf.
        DiscoveryManager.init(this)
        DiscoveryManager.getInstance()
            .registerDeviceService(CastService::class.java, CastDiscoveryProvider::class.java)
        DiscoveryManager.getInstance()
            .registerDeviceService(RokuService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance()
            .registerDeviceService(DLNAService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance()
            .registerDeviceService(WebOSTVService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance()
            .registerDeviceService(NetcastTVService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance()
            .registerDeviceService(AndroidService::class.java, ZeroconfDiscoveryProvider::class.java)
        DiscoveryManager.getInstance()
            .registerDeviceService(NewAndroidService::class.java, ZeroconfDiscoveryProvider::class.java)
        DiscoveryManager.getInstance()
            .registerDeviceService(FireTVService::class.java, FireTVDiscoveryProvider::class.java)
        DiscoveryManager.getInstance()
            .registerDeviceService(PanasonicService::class.java, SSDPDiscoveryProvider::class.java)
        // PanasonicService is registered twice, so it can be found through either SSDP or
        // Zeroconf.
        DiscoveryManager.getInstance()
            .registerDeviceService(PanasonicService::class.java, ZeroconfDiscoveryProvider::class.java)

        // Set only if still unset; the prefs!! read further down relies on this having run.
        if (AppPrefs.prefs == null) {
            AppPrefs.setPrefs(getSharedPreferences("Preferences", MODE_PRIVATE))
        }

        if (com.bumptech.glide.d_2.c == null) {
            val store = com.bumptech.glide.d_2(17)
            com.bumptech.glide.d_2.d = getSharedPreferences("Preferences", MODE_PRIVATE)
            com.bumptech.glide.d_2.c = store
        }

        Paper.init(this)
        registerActivityLifecycleCallbacks(ActivityTracker(this))
        BillingInitializer().create(this)

        val prefs = AppPrefs.prefs!!
        val editor = prefs.edit()
        // Written with apply, so the reset is saved asynchronously, and every process start begins
        // with the dialog marked as not shown.
        editor.putBoolean("IS_DIALOG_SHOWN", false)
        editor.apply()

        // Remote config is fetched without waiting; RemoteConfigListener handles the result when
        // the task completes.
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigListener())

        // The app-open manager is built last, after the setup above, and kept in appOpenAd.
        appOpenAd = com.bradetro.line.adsmanager.aoa.base.AppOpenManager(
            this,
            AppOpenConfig.instance,
            getString(R.string.showOpenAds),
            AdRequest.Builder().build(), Integer.MAX_VALUE,"show_app_open_am",AppOpenLoadCallback(this, 0)
        )
    }

    fun loadInterstitialAd(
        activity: Context,
        placements: ADUnitPlacements?,
        byPass: Boolean?,
        showKey: String?,
        onAdLoaded: ActionFunction?,
        onAdFailedToLoad: ActionFunction?,
        onAdShow: ActionFunction?
    ) {
        // placements!! throws NullPointerException when null is passed, before any ad call is
        // made. onAdLoaded is handed both to the load callback and to the second FeedbackCallback.
        com.bradetro.line.adsmanager.loadInterstitialAd(
            activity,
            placements!!,
            byPass,
            InterAdLoadCallback(placements, this, onAdLoaded),
            FeedbackCallback(1, this, onAdShow),
            FeedbackCallback(2, onAdLoaded, onAdFailedToLoad),
            showKey
        )
    }

    fun showBackPressInterstitial(callback: ResultCallback?) {
        // Loads only when no back-press ad is held and the check on "back_pressed_inter_ad"
        // returns true; otherwise nothing happens and callback is not called here. The load runs
        // through loadInterstitialAd with byPass true, and two InterAdResultCallback instances
        // wrap the same callback for the load and failure paths.
        if (backPressedInterAd == null && a_2.z("back_pressed_inter_ad")) {
            AppLogger.logger.setTag("TimeBase Interstitial").debug(
                "Time Base ad calling "
            )
            loadInterstitialAd(
                this,
                ADUnitPlacements.TIME_BASE_APP_INTERSTITIAL,
                true,
                "back_pressed_inter_ad",
                InterAdResultCallback(0, callback),
                InterAdResultCallback(1,callback),
                null
            )
        }
    }

    fun showLanguageNativeAd(
        activity: Activity,
        frameLayout: FrameLayout?,
        unitId: ADUnitPlacements,
        onAdFailedToLoad: ActionFunction?,
        onAdLoaded: ActionFunction?
    ) {
        // The native ad is requested only when the reference yields the activity, and each
        // callback is passed only if the reference still yields it at that moment.
        val activityWeakReference: Reference<Activity> = WeakReference(activity)

        val activity = activityWeakReference.get()
        if (activity != null) {
            NativeAdHelper.showNativeAd(
                activity,
                frameLayout,
                R.layout.nativeads_view,
                unitId,
                "show_language_native_ad",
                CallbackDispatcher(this, 5),
                if (activityWeakReference.get() != null) onAdLoaded else null,
                if (activityWeakReference.get() != null) onAdFailedToLoad else null
            )
        }
    }

    companion object {
        const val startState: Int = 0
    }
}
