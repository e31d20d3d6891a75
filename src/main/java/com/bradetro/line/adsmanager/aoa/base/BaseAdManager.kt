package com.bradetro.line.adsmanager.aoa.base

import android.app.Application
import android.content.SharedPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import delay.InitialDelay

/**
 * Holds the loaded app-open ad and shows it over the foreground AdAwareActivity, once the initial
 * delay after the first start has passed.
 */
abstract class BaseAdManager(val application: Application) : ActivityLifecycleTracker(application) {
    var initialDelay: InitialDelay = InitialDelay.NONE
    val preferences: SharedPreferences = application.getSharedPreferences("app_open_ad", Application.MODE_PRIVATE)
    val preferenceKey = "first_start_time"
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    var appOpenAd: AppOpenAd? = null
    @JvmField
    var enabled = true
    var isShowingAd = false

    /** Run when the shown ad is dismissed. */
    abstract val onDismiss: (() -> Unit)?

    abstract fun loadAdIfNeeded()

    fun timestamp(): Long = System.currentTimeMillis()

    fun isAdAvailable(): Boolean = appOpenAd != null

    /** Shows the loaded ad when allowed; returns whether it did. */
    fun showAdIfAvailable(): Boolean {
        val activity = currentActivity
        val ad = appOpenAd
        if (ad == null || isShowingAd || !enabled || activity !is AdAwareActivity || !activity.isEnabled()) return false
        if (timestamp() - preferences.getLong(preferenceKey, 0) < initialDelay.millis) return false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                onDismiss?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                isShowingAd = false
            }
        }
        isShowingAd = true
        ad.show(activity)
        return true
    }
}
