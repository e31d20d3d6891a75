/*
 * Reacts to native ad events for one placement. Success runs onLoaded. Failure runs onFailed,
 * hides the container and removes its child views. A click on the MM_HOME_NATIVE_AD placement
 * starts a new load through NativeAdHelper.loadNativeAd with the same layout, callbacks and
 * container, so that placement gets a fresh ad after each click. Closes and clicks on other
 * placements are only logged.
 */
package ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import functions.ActionFunction
import functions.ResultCallback
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.AppLogger

class NativeAdListener(
    private val layoutId: Int, private val onFailed: ActionFunction?,
    private val onLoaded: ActionFunction?,
    private val onClicked: ActionFunction?,
    private val onNativeLoaded: ResultCallback?,
    private val activity: Activity,
    private val container: FrameLayout?, private val placement: ADUnitPlacements
) :
    AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        // The new load builds a fresh NativeAdListener, so the reload-on-click behavior carries
        // over to the next ad as well.
        if (placement==ADUnitPlacements.MM_HOME_NATIVE_AD){
            NativeAdHelper.loadNativeAd(
                layoutId, onFailed = onFailed,
                onLoaded = onLoaded,
                onClicked = onClicked,
                onNativeLoaded = onNativeLoaded,
                activity = activity,
                layout = container,
                placements = placement
            )
            AppLogger.logger.error("nativeAdLoad-----onAdClicked $placement")
        }

    }

    override fun onAdClosed() {
        AppLogger.logger.error("nativeAdLoad onAdClosed ")
    }

    override fun onAdFailedToLoad(errorCode: LoadAdError) {
        AppLogger.logger.error("nativeAdLoad onADFailed AM $errorCode")

        onFailed?.invoke()
        // Clearing the views also drops any ad view posted by an earlier successful load.
        container?.visibility = View.GONE
        container?.removeAllViews()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        onLoaded?.invoke()
    }
}
