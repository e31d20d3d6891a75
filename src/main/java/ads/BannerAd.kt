/*
 * Loads a banner ad into the given AdView. On Android R and later the banner gets an adaptive size
 * taken from the container's width in dp; earlier versions use the fixed standard banner size.
 * Each call installs a new BannerAdListener that reports the outcome to the caller's callback.
 */
package ads

import android.content.Context
import android.os.Build
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import functions.ResultCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import logging.AppLogger

class BannerAd(
     private val ctx: Context,
     private val adContainerView: FrameLayout,
     private val adView: AdView,
     private val adunitId: String,
     val adLayout: LinearLayout?
)  {
    /**
     * Built on the first loadAd call and then reused by every later load on this instance.
     */
    private var adRequest: AdRequest?=null
     fun loadAd(callback: ResultCallback?) {
         AppLogger.logger.debug("AdapterBannerAd(Log) ------------- > loading()")
         adView.adUnitId = adunitId
         var adSize = AdSize.BANNER
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
             val windowMetrics = (ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
             val bounds = windowMetrics.bounds
             val bannerWidth = adContainerView.width.toFloat()
             // Falls back to the window width while the container is not laid out yet
             val adWidth = ((if (bannerWidth == 0.0f) bounds.width()
                 .toFloat() else bannerWidth) / ctx.resources.displayMetrics.density).toInt()

             // Example: a 1080 px wide container at density 2.75 gives 1080 / 2.75 = 392.7,
             // truncated to 392 dp.
             adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth)
         }


         adView.setAdSize(adSize)
         // Replaced on every call, so only the most recent callback hears about a load result.
         adView.adListener = BannerAdListener(callback, this)


         if (adRequest==null){
             adRequest = AdRequest.Builder().build()
             AppLogger.logger.debug("AdapterBannerAd(Log) ------------- > generate ad request")
         }
        adView.loadAd(adRequest!!)

     }


}
