/*
 * Loads native ads and binds them into inflated layouts. showNativeAd is the gate: it checks a_2
 * and the unit's priority, then calls loadNativeAd. loadNativeAd builds an AdLoader whose
 * NativeAdLoader inflates the layout through inflateAdView and posts it to the container. The
 * loader's NativeAdListener reports load, failure and click events. populateNativeAdView fills a
 * NativeAdView's asset views from a NativeAd and registers the ad on it.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ac.universal.tv.remote.R
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.datastore.preferences.a_2
import app.runnables.CallbackRunnable
import functions.ActionFunction
import functions.ResultCallback
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bradetro.line.adsmanager.AdsPriority
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

object NativeAdHelper {

    /**
     * Views are found by their fixed ids inside adView. Any id the layout lacks gives a null view,
     * and safe calls then skip it.
     */
    infix fun NativeAd.populateNativeAdView(adView: NativeAdView) {
        val nativeAd = this
        adView.apply {
            val mediaView = findViewById<MediaView>(R.id.ad_media)
            advertiserView = findViewById(R.id.ad_advertiser)
            this.mediaView = mediaView
            starRatingView = findViewById(R.id.ad_rating)
            storeView = findViewById(R.id.ad_store)
            priceView = findViewById(R.id.ad_price)
            headlineView = findViewById(R.id.ad_headline)
            bodyView = findViewById(R.id.ad_body)
            callToActionView = findViewById(R.id.ad_call_to_action)
            // clipToOutline makes the icon follow the outline of its background shape.
            iconView = findViewById<ImageView>(R.id.ad_app_icon)?.apply { clipToOutline = true }
            (headlineView as? TextView)?.text = nativeAd.headline
            val body = nativeAd.body
            (bodyView as? TextView)?.text = body
            (callToActionView as? TextView)?.text = nativeAd.callToAction
            (storeView as? TextView)?.text = nativeAd.store
            (starRatingView as? TextView)?.text = nativeAd.starRating.toString()
            (priceView as? TextView)?.text = nativeAd.price.toString()
            // A null price or star rating is still written as the text "null", but the view is
            // then hidden. For example, price null gives text "null" and isGone true.
            priceView?.isGone = nativeAd.price.isNullOrBlank()
            starRatingView?.isGone = nativeAd.starRating == null

            if (nativeAd.icon == null) iconView?.isGone = true
            else {
                (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                iconView?.isGone = false
            }
            bodyView?.isGone = body.isNullOrBlank()
            (bodyView as? TextView)?.text = nativeAd.body
            // With no advertiser, this view shows rating and price instead; starRating 4.5 and
            // price "Free" give "4.5★  Free".
            if (nativeAd.advertiser == null) {
                advertiserView?.isVisible = true
                (advertiserView as? TextView)?.text = nativeAd.starRating.toString() + "★  " + nativeAd.price
            } else {
                (advertiserView as? TextView)?.text = nativeAd.advertiser
                advertiserView?.isVisible = true
            }
            // Called last, after every asset view has been assigned to the NativeAdView.
            setNativeAd(nativeAd)
        }
    }

    /**
     * The ad unit id comes from the string resource placements.adUnitIDAM, not from any id string
     * passed in. The same layout, container and callbacks are handed to both the loader and the
     * listener.
     */
    fun loadNativeAd(
        layoutId: Int,
        onClicked: ActionFunction? = null,
        onFailed: ActionFunction?,
        onLoaded: ActionFunction?,
        onNativeLoaded: ResultCallback?,
        activity: Activity,
        layout: FrameLayout?,
        placements: ADUnitPlacements
    ) {
        var adId = activity.getString(placements.adUnitIDAM)
        var adLoader: AdLoader =
            AdLoader.Builder(activity, adId)
                .withNativeAdOptions(
                    NativeAdOptions.Builder().setMediaAspectRatio(placements.mediaAspectRatio)
                        .setAdChoicesPlacement(placements.adChoicesPlacement).build()
                )
                .forNativeAd(NativeAdLoader(activity, layoutId, onNativeLoaded, layout))
                .withAdListener(
                    NativeAdListener(
                        onFailed = onFailed,
                        layoutId = layoutId,
                        onLoaded = onLoaded,
                        onClicked = onClicked,
                        container = layout,
                        activity = activity,
                        placement = placements,
                        onNativeLoaded = onNativeLoaded
                    )
                )
                .build()
        // An exception thrown while starting the load is caught and dropped, and no callback runs
        // for it.
        runCatching {
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    fun showNativeAd(
        activity: Activity,
        nativeContainer: FrameLayout?,
        layoutId: Int,
        ADUnit: ADUnitPlacements,
        adUnitId: String?,
        onNativeLoaded: ResultCallback?,
        onFailed: ActionFunction?,
        onLoaded: ActionFunction?
    ) {

        // Hides the container and posts a CallbackRunnable built from onFailed to run 300 ms
        // later. With a null container nothing is posted.
        if (a_2.e(activity) || !a_2.z(adUnitId)) {
            nativeContainer?.visibility = View.GONE
            nativeContainer?.postDelayed(CallbackRunnable(onFailed, 3), 300)
            return
        }

        // Only the ADMOB and ADMOB_FACEBOOK priorities load anything. Any other priority returns
        // without touching the container or calling a callback.
        when (ADUnit.priority) {
            AdsPriority.ADMOB, AdsPriority.ADMOB_FACEBOOK -> {
                loadNativeAd(
                    layoutId = layoutId,
                    onClicked = null,
                    onFailed = onFailed,
                    onLoaded = onLoaded,
                    onNativeLoaded = onNativeLoaded,
                    activity = activity,
                    layout = nativeContainer,
                    placements= ADUnit
                )
            }
            else -> {

            }
        }

    }


    /**
     * Returns null when layoutId is -1, when context is not an Activity, or when inflation yields
     * nothing. Otherwise the inflated view, created without a parent, is wrapped in a new
     * NativeAdView.
     */
    fun inflateAdView(context: Context, layoutId: Int): NativeAdView? {
        var nativeAdView:NativeAdView?=null
        if (layoutId!=-1){
           (context as? Activity)?.layoutInflater?.inflate(layoutId,null)?.let {
               nativeAdView = NativeAdView(context).apply { addView(it) }
           }
        }
        return nativeAdView
    }
}
