/*
 * Handles the result of loading a rewarded interstitial ad and passes it on to optional callbacks.
 * On failure it logs and runs onFailed. On success it attaches a FullScreenCallback built from the
 * same callbacks and settings, then gives the ad to onLoaded inside an InterAdPair.
 */
package app.ads.rewarded

import ads.FullScreenCallback
import functions.ActionFunction
import functions.ResultCallback
import android.content.Context
import android.util.Log
import com.bradetro.line.adsmanager.ADUnitType
import com.bradetro.line.adsmanager.InterAdPair
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class BindingInitializer(
    private val onFailed:  ActionFunction?,
    private val onDismissed:  ActionFunction?,
    private val onLoaded:  ResultCallback?,
    private val context: Context,
    private val adUnitType: ADUnitType,
      val fullScreenFlag: Boolean
):
    RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("-->Rewarded", "onFailed ")
        onFailed?.invoke()

    }
    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        Log.e("-->Rewarded", "onAdLoaded ")

        // The full-screen callback is set before onLoaded runs, so it is already in place before
        // any caller can show the ad.
        rewardedInterstitialAd.fullScreenContentCallback = FullScreenCallback(1,onDismissed, onFailed, onLoaded,context,adUnitType,fullScreenFlag)
        onLoaded?.invoke(InterAdPair(null, null, rewardedInterstitialAd))
    }
}
