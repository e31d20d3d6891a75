/*
 * Runs the launch screen: it resets connection state, starts a Remote Config fetch, may load a
 * banner and a language native ad, requests a splash interstitial, and then moves on to
 * SearchActivity or RemoteActivity. Navigation has two paths: a 4-second coroutine in onCreate
 * when M_2.e returns false, or AdCountDownTimer.onFinish in splash mode. The timer writes
 * remainingMillis, and launchNextScreen reads it to decide whether to wait before starting the
 * next screen. adRequestDone, isResumed and isInterAdShown are shared with the timer and the ad
 * callbacks, so a request is not repeated and onFinish does not show a second form.
 */
package ac.universal.tv.remote.activity

import logging.AppLogger
import ads.BannerAd
import app.remote.dispatch.AppPrefs
import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.utils.ThreadUtils
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.datastore.preferences.a_2
import androidx.lifecycle.lifecycleScope
import androidx.work.M_2
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.google.android.gms.ads.AdView
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.remote.BaseRemoteActivity
import app.remote2.RemoteState
import com.google.android.ump.FormError
import app.consent.ConsentController
import app.consent.Loaded
import app.binding2.CornerItemBinding

class SplashActivity : BaseRemoteActivity() {
    private val binding by lazy { SplashStepAction(this, 2).invoke() as CornerItemBinding }
    /**
     * Built with the splash constructor, so it runs 10 s with 1 s ticks; each onResume starts it
     * again from the full 10 s.
     */
    private val timer = AdCountDownTimer(this)
    /**
     * Read by AdCountDownTimer.onFinish; set in onResume and cleared in onPause, and also set in
     * onCreate's 4-second branch and after an ad result.
     */
    @JvmField var isResumed = false
    var adRequestDone = false
    var splashAdLoader: ConsentController? = null

    var remainingMillis = 0L
    private var canShowSubsScreen = false
    var isInterAdShown = false
    @JvmField var isBannerLoaded = false

    override fun updateUi() {

    }

    /**
     * SearchActivity when M_2.e(this) is true; otherwise RemoteActivity, marking the first-time
     * flag done on the way.
     */
    fun getProperNextScreenIntent(): Intent {
        return if (M_2.e(this)) {
            Intent(this, SearchActivity::class.java)
        } else {
            if (isFirstTimeUser()) {
                setFirstTimeUserDone()
            }
            Intent(this, RemoteActivity::class.java)
        }

    }

    fun launchNextScreen() {
        // The corner frame stays visible only if at least 2000 ms were left on the splash timer.
        binding.cornerFrame.visibility = if (remainingMillis < 2000) View.GONE else View.VISIBLE
        // Example: remainingMillis 5000 with canShowSubsScreen true waits 5000 ms before
        // navigating, while 1500 navigates at once.
        val showSubscriptionScreen = remainingMillis >= 2000 && canShowSubsScreen
        val nextScreenAction = {
            startActivity(getProperNextScreenIntent())
            finish()
        }

        AppLogger.d("Splash screen check issues 1 $showSubscriptionScreen and $remainingMillis and $remainingMillis")
        AppLogger.d("Splash screen check issues 2 ${remoteApplication.timeBaseInterAd}")
        if (showSubscriptionScreen) {
            // The delay runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                delay(remainingMillis)
                nextScreenAction.invoke()
            }
        } else {
            nextScreenAction.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.black)


        setContentView(binding.root)

        val sharedPref = AppPrefs.preferences
        val editor = sharedPref.edit()
        // Writing null removes this key on every launch.
        editor.putString("ActivityCommingFromP", null)
        editor.apply()


        // With a live connection and a config helper, SplashAdDismisser runs off the main thread
        // and the connection manager state is set to 2.
        if (connectionManager.isConnected && remoteApplication.configHelper != null) {
            ThreadUtils.runAsync(SplashAdDismisser(this))
            connectionManager.state = 2
        }

        val remoteStateClass = RemoteState
        if (remoteStateClass.getInstance(this).isConnected) {
            remoteStateClass.getInstance(this).reset()
        }

        // runCatching stops a throw from the Firebase call from crashing the splash; the listener
        // only logs the result.
        runCatching {
            Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigListener())
        }
        // With M_2.e true, navigation waits for the timer's onFinish; otherwise it happens after a
        // fixed 4 s whatever the ads do.
        if (M_2.e(this)) {
            splashAdLoader = ConsentController(
                this,
                "",
                onSuccess = { },
                onFailure = { }
            )

        } else {
            isResumed = true
            lifecycleScope.launch {
                delay(4000)
                AppLogger.d("Splash screen check issues isonline ${M_2.e(this@SplashActivity)}")

                launchNextScreen()
            }
        }

        // The splash_screen_banner_ad flag gates the banner; its AdView goes into the corner
        // frame, which launchNextScreen may hide.
        if (a_2.z("splash_screen_banner_ad")) {
            AppLogger.setTag("SplashScreen BANNER AD")
            AppLogger.d("Banner Ad load call")
            val adContainer = binding.cornerFrame
            val adUnitId = getString(R.string.admob_banner_ad_unit_id)
            val bannerCallback = BannerAdLoadCallback(this)
            val adView = AdView(this)
            adContainer.addView(adView)
            BannerAd(this, adContainer, adView, adUnitId, null).loadAd { bannerCallback.invoke(it) }
        }


        // After 4 s this loads the language native ad, unless skip_locale_screen is set, and only
        // when show_language_native_ad passes.
        lifecycleScope.launch {
            delay(4000)
            if (!AppPrefs.preferences.getBoolean("skip_locale_screen", false)) {
                if (a_2.z("show_language_native_ad")) {
                    AppLogger.setTag("LanguageScreen Native AD")
                    AppLogger.d("Native Ad load call")
                    remoteApplication.showLanguageNativeAd(
                        this@SplashActivity,
                        null,
                        ADUnitPlacements.MM_LANGUAGE_NATIVE_AD,
                        {
                            onNativeAdLoaded()
                        },
                        {
                            onNativeAdFailed()
                        }
                    )
                }
            }
        }


    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Cancelling here means onFinish cannot fire while the activity is paused.
        timer.cancel()
    }

    override fun onResume() {
        remoteApplication.appOpenAd?.isShowingAd = false

        isResumed = true
        // Once a load has failed or a form has been shown, adRequestDone stops new requests on
        // later resumes.
        if (!adRequestDone) {
            lifecycleScope.launch {
                if (!isFinishing && isResumed) {
                    try {
                        Log.d("Splash Interstitial", "Splash Interstial Ad load call")
                        remoteApplication.loadInterstitialAd(
                            this@SplashActivity,
                            ADUnitPlacements.SPLASH_SCREEN_INTERSTITIAL,
                            false, null,
                            { onInterAdLoaded(this@SplashActivity) },
                            { onInterAdFailed(this@SplashActivity) },
                            null)
                    } catch (e: Exception) {
                        AppLogger.e(e.message)
                    }
                }
            }
        }

        super.onResume()
        // The countdown begins with isResumed already true, which onFinish checks.
        timer.start()

        if (splashAdLoader?.state?.value == splashAdLoader?.getLoadedForm()?.let { Loaded(it) }) {
        }
    }

    // Function to handle interstitial ad request results
    fun onInterAdRequestResult(
        activity: SplashActivity,
        errorCode: FormError?
    ) {
        // Both branches set adRequestDone to true.
        if (M_2.e(activity)) {
            adRequestDone = true
        } else {
            adRequestDone = true
        }
        isResumed = true
    }

    fun onInterAdFailed(activity: SplashActivity) {
        Log.d("Splash Interstitial", "Splash Interstial Ad failed to load")
        adRequestDone = true
    }

    /**
     * Shows whatever form splashAdLoader holds, and its result callback goes to
     * onInterAdRequestResult.
     */
    fun onInterAdLoaded(activity: SplashActivity) {
        Log.d("Splash Interstitial", "Splash Interstial Ad loaded")
        val interAd = splashAdLoader?.getLoadedForm()
        if (interAd == null) {
            AppLogger.d("Splash screen check issues 6")
            isInterAdShown = false
        } else {
            // Cancelling the timer stops onFinish from showing the same form or navigating in
            // parallel.
            timer.cancel()
            isInterAdShown = true
            interAd.show(activity) {
                onInterAdRequestResult(activity, it)
            }
        }
    }

    /**
     * Both native ad callbacks only log under the language-screen tag.
     */
    private fun onNativeAdFailed() {
        AppLogger.setTag("LanguageScreen Native AD")
        AppLogger.d("Native Ad loading failed")
    }

    private fun onNativeAdLoaded() {
        AppLogger.setTag("LanguageScreen Native AD")
        AppLogger.d("Native Ad successfully loaded")
    }
}
