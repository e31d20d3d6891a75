/*
 * Turns banner load events into a boolean for the optional callback: true when the ad loads and
 * false when it fails. In both cases it makes the banner's adLayout invisible. Clicks and closes
 * are only logged.
 */
package ads

import android.view.View
import functions.ResultCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.AppLogger

class BannerAdListener(private val callback: ResultCallback?, val banner: BannerAd) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        AppLogger.logger.debug("AdapterBannerAd(Log) ------------- > onAdClicked")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        AppLogger.logger.debug("AdapterBannerAd(Log) ------------- > onAdClosed")
    }

    /**
     * A null callback or a null adLayout is skipped through safe calls; the failure is still
     * logged.
     */
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        callback?.invoke(false)
        banner.adLayout?.visibility = View.INVISIBLE
        AppLogger.logger.debug("AdapterBannerAd(Log) ------------- > onAdFailedToLoad")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        callback?.invoke(true)
        banner.adLayout?.visibility = View.INVISIBLE
        AppLogger.logger.debug("AdapterBannerAd(Log) ------------- > onAdLoaded")
    }

}
