/*
 * Starts an asynchronous load of a rewarded interstitial for the given ad unit. Every outcome goes
 * to one BindingInitializer, which receives the caller's callbacks, this context, the unit and the
 * reload flag.
 */
package extra.blue.line.adsmanager

import android.content.Context
import app.ads.rewarded.BindingInitializer
import com.bradetro.line.adsmanager.ADUnitType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import functions.ActionFunction
import functions.ResultCallback

/** Loads the unit's rewarded interstitial; BindingInitializer hands it on or runs onFailed. */
fun Context.loadRewardedInterstitialAd(
    adUnitType: ADUnitType,
    shouldReload: Boolean,
    onLoaded: ResultCallback?,
    onDismissed: ActionFunction?,
    onFailed: ActionFunction?,
    adRequest: AdRequest?,
) {
    // The unit id comes from this context's string resources. A null adRequest is replaced by a
    // default one.
    RewardedInterstitialAd.load(
        this, getString(adUnitType.adUnitIDAM), adRequest ?: AdRequest.Builder().build(),
        BindingInitializer(onFailed, onDismissed, onLoaded, this, adUnitType, shouldReload)
    )
}
