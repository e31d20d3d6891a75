package ads

import android.app.Activity
import android.widget.FrameLayout
import app.galvezo.EventDispatcher
import app.galvezo.LoadEventInfo
import app.galvezo.MediaLoadData
import app.galvezo.NativeAdRenderer
import app.dispatch.Consumer
import app.task.ActionRunnable
import functions.ResultCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener

/**
 * Fields are typed Any so one object serves both roles: accept casts them to dispatcher and event
 * types, while onNativeAdLoaded casts source to Activity and container to FrameLayout.
 */
internal class NativeAdLoader(private val source: Any, private val layoutId: Int, private val callback: Any?, private val container: Any?) : OnNativeAdLoadedListener, Consumer<Any> {
    constructor(source:EventDispatcher, callback:LoadEventInfo, container:MediaLoadData?, layoutId:Int) : this(source, layoutId, callback, container)

    override fun accept(t: Any) {
        (t as NativeAdRenderer).render(
            (source as EventDispatcher).source,
            (source as EventDispatcher).event,
            (callback as LoadEventInfo),
            (container as MediaLoadData?),
            layoutId
        )
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val nativeView = NativeAdHelper.inflateAdView(source as Activity, layoutId)
        if (nativeView != null) {
            val frame = container as FrameLayout?
            frame?.post(ActionRunnable(frame, 2, ad, nativeView))
        }

        // The callback receives the ad even when no view was inflated.
        if (callback != null)
            (callback as ResultCallback).invoke(ad)
    }
}
