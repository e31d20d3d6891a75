/*
 * Holds up to three interstitial ads (AdMob, Facebook, AdMob rewarded) and shows one of them. The
 * AdMob ad takes priority, then the Facebook ad. The rewarded ad is a fallback that needs a
 * listener. An optional delay check through InterDelayTimer can suppress the show.
 */
package com.bradetro.line.adsmanager

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.datastore.preferences.a_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogger

data class InterAdPair(
    var interAM: InterstitialAd? = null,
    var interFB: com.facebook.ads.InterstitialAd? = null,
    var rewardedInterAM: RewardedInterstitialAd? = null,
) {
    /**
     * Only the AdMob interstitial counts, so a loaded Facebook or rewarded ad alone still reads as
     * not loaded.
     */
    val isLoaded: Boolean get() = interAM != null


    fun showAd(
        context: Activity,
        checkDelay: Boolean = false,
        listener: OnUserEarnedRewardListener? = null
    ): Boolean {
        // When a_2.e returns true for this context, nothing is shown and false is returned.
        if (a_2.e(context)) return false
        if (interAM == null && interFB?.isAdLoaded != true) {
            if (interFB?.isAdLoaded == true) {
                try {
                    val name = "ad_impr_inter_FB"
                    AppLogger.log("Send Firebase event called name:$name")
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(context)
                        .logEvent(name, bundle)

                } catch (e: Throwable) {
                    AppLogger.error("on Event log $e")
                }
                interFB?.show()
                return true
            } else if (rewardedInterAM != null && listener != null) {
                rewardedInterAM!!.show(context, listener)
                return true
            }
            return false
        }
        // With checkDelay false the ad always shows; otherwise it shows only after InterDelayTimer
        // reports the delay has passed.
        if (!checkDelay || InterDelayTimer.isDelaySpent()) {
            Log.d("Splash Interstitial", "Splash Interstial Ad show call")
            // The Facebook ad is shown only when interAM is null.
            interAM?.show(context) ?: interFB?.show()
        }
        // Returns true even when the delay check skipped the show, so true means an ad was
        // available, not that one was shown.
        return true
    }
}
