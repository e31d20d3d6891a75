package com.bradetro.line.adsmanager

import android.content.Context
import ads.InterstitialLoadCallback
import androidx.datastore.preferences.a_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import functions.ActionFunction
import functions.ResultCallback

/**
 * Loads the placement's interstitial. Nothing loads for a subscriber, nor while the showKey flag is
 * off unless byPass says the caller checked it; onFailed runs instead.
 */
fun loadInterstitialAd(
    context: Context,
    placement: ADUnitPlacements,
    byPass: Boolean?,
    onLoaded: ResultCallback?,
    onDismissed: ActionFunction?,
    onFailed: ActionFunction?,
    showKey: String?,
) {
    if (a_2.e(context) || (byPass != true && showKey != null && !a_2.z(showKey))) {
        onFailed?.invoke()
        return
    }
    loadInterAd(onDismissed, onLoaded, onFailed, context, placement, true)
}

fun loadInterAd(
    onDismissed: ActionFunction? = null,
    onLoaded: ResultCallback? = null,
    onFailed: ActionFunction? = null,
    context: Context,
    adUnitType: ADUnitType,
    shouldReload: Boolean = false,
) {
    InterstitialAd.load(
        context, context.getString(adUnitType.adUnitIDAM), AdRequest.Builder().build(),
        InterstitialLoadCallback(onFailed, onDismissed, onLoaded, context, adUnitType, shouldReload)
    )
}

/** Spaces interstitials: the Remote Config "inter_ad_delay" seconds must pass after the last one shown. */
object InterDelayTimer {
    @JvmStatic
    var lastShowTimeInMillis: Long = 0

    @JvmStatic
    fun isDelaySpent(): Boolean =
        System.currentTimeMillis() - lastShowTimeInMillis >= FirebaseRemoteConfig.getInstance().getLong("inter_ad_delay") * 1000
}
