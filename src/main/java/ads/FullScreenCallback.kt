/*
 * Handles the full-screen lifecycle of an ad that has already loaded. Mode 0 takes the
 * interstitial branch and any other value takes the rewarded interstitial branch. When the ad is
 * dismissed, onDismissed runs first. Then, if shouldReload is set, the matching loader is started
 * again with the same actions, so a new ad is prepared right after the previous one is closed or
 * fails to show.
 */
package ads

import android.content.Context
import android.util.Log
import functions.ActionFunction
import functions.ResultCallback
import com.bradetro.line.adsmanager.ADUnitType
import com.bradetro.line.adsmanager.InterDelayTimer
import com.bradetro.line.adsmanager.loadInterAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import extra.blue.line.adsmanager.loadRewardedInterstitialAd
import java.util.Calendar

class FullScreenCallback(
    private val mode: Int,
    private val onDismissed: ActionFunction?,
    private val onFailed: ActionFunction?,
    private val onLoaded: ResultCallback?,
    private val context: Context,
    private val adUnitType: ADUnitType,
    private val shouldReload:Boolean,
) :
    FullScreenContentCallback() {

  private fun reset(){

    }

    /**
     * Dismissal is the only path that passes the caller's onFailed on to the reload.
     */
    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                Log.e("Interstitial ad", "Interstial Ad was dismissed")
                onDismissed?.invoke()

                if (shouldReload) {
                    loadInterAd(
                        onDismissed = onDismissed,
                        onLoaded = onLoaded,
                        onFailed = onFailed,
                        context = context,
                        adUnitType = adUnitType,
                        shouldReload = shouldReload
                    )
                }
                // Recorded after the reload is started and also when shouldReload is false, so
                // InterDelayTimer sees every interstitial dismissal.
                InterDelayTimer.lastShowTimeInMillis = Calendar.getInstance().timeInMillis
            }
            else -> {
                Log.e("-->Rewarded", "onAdDismissed")
                onDismissed?.invoke()
                if (shouldReload) {
                    context.loadRewardedInterstitialAd(adUnitType, shouldReload, onLoaded, onDismissed, onFailed, null)
                }
            }
        }
    }

    /**
     * The reload here is given null in place of onFailed, so the caller's failure action is not
     * handed to the new load.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                Log.e("Interstitial ad", "Interstial onAdFailedToShowFullScreenContent")
                if (shouldReload) {
                    loadInterAd(onDismissed = onDismissed, onLoaded = onLoaded, onFailed = null, context = context, adUnitType = adUnitType, shouldReload = shouldReload)

                }
            }
            else -> {
                if (shouldReload) {
                    context.loadRewardedInterstitialAd(adUnitType, shouldReload, onLoaded, onDismissed, null, null)

                }
            }
        }
    }

    /**
     * Only mode 0 logs; every other mode ignores this event.
     */
    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> Log.e("Interstitial ad", "Interstial Ad showed fullscreen content.")
        }
    }

    }
