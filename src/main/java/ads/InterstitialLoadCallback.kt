/*
 * Receives the result of an interstitial load. A failure runs onFailed. On success the ad gets a
 * FullScreenCallback in mode 0 that carries the same actions and reload flag, and the ad is then
 * handed to onLoaded wrapped in an InterAdPair.
 */
package ads

import android.content.Context
import android.util.Log
import functions.ActionFunction
import functions.ResultCallback
import com.bradetro.line.adsmanager.ADUnitType
import com.bradetro.line.adsmanager.InterAdPair
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback constructor(
    private val onFailed: ActionFunction?,
    private val onDismissed: ActionFunction?,
    private val onLoaded: ResultCallback?,
    private val context: Context,
    private val adUnitType: ADUnitType,
    private val shouldReload:Boolean
) :
    InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(p0: LoadAdError) {
        Log.e("Interstitial ad", "Interstial onFailed Inter AM")
        onFailed?.invoke()

    }

    override  fun onAdLoaded(ad: InterstitialAd) {
        Log.e("Interstitial ad", "Interstial onAdLoaded Inter AM")

        // Attached before onLoaded runs, so an ad shown from inside onLoaded already has its
        // dismiss and reload handling.
        ad.fullScreenContentCallback = FullScreenCallback(0, onDismissed, onFailed, onLoaded, context, adUnitType, shouldReload)
        onLoaded?.invoke(InterAdPair(ad))

    }
}
