/*
 * Receives a loaded interstitial, stores it in the RemoteApplication field chosen by its
 * placement, then runs the optional onLoaded action.
 */
package app.startup

import ac.universal.tv.remote.application.RemoteApplication

import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bradetro.line.adsmanager.InterAdPair

import functions.ActionFunction
import functions.ResultCallback

internal class InterAdLoadCallback(
    val placement: ADUnitPlacements, val app: RemoteApplication, val onLoaded: ActionFunction?,
) : ResultCallback {
    override fun invoke(interAd: Any?): Any {
        // The cast throws unless the result is a non-null InterAdPair.
        interAd as InterAdPair
        when (placement) {
            ADUnitPlacements.SPLASH_SCREEN_INTERSTITIAL -> app.timeBaseInterAd = interAd
            ADUnitPlacements.TIME_BASE_APP_INTERSTITIAL -> app.backPressedInterAd = interAd
            ADUnitPlacements.CLICK_BASE_INTER_AD -> app.exitInterAd = interAd
            else -> {}
        }

        // Runs for every placement, including placements that store nothing.
        onLoaded?.invoke()
        return Unit
    }
}
