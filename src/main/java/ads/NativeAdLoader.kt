/*
 * Serves two roles, and each role expects its fields to hold different types. As a native ad
 * listener it is built with an Activity, a ResultCallback and a FrameLayout, and it inflates and
 * posts the ad view. Built through the secondary constructor with media3 load data, it acts as a
 * Consumer that forwards onLoadStarted. Every field is cast where it is used, so using a role with
 * the other role's types throws ClassCastException.
 */
package ads

import android.app.Activity
import android.widget.FrameLayout
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher
import app.task.ActionRunnable
import functions.ResultCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener

internal class NativeAdLoader(private val source: Any, private val layoutId: Int, private val callback: Any?, private val container: Any?) : OnNativeAdLoadedListener, Consumer<Any> {
    /**
     * Reorders the media3 arguments into the primary constructor's slots: EventDispatcher, then
     * layoutId, LoadEventInfo and MediaLoadData.
     */
    constructor(source:EventDispatcher, callback:LoadEventInfo, container:MediaLoadData?, layoutId:Int) : this(source, layoutId, callback, container)

    override fun accept(t: Any) {
        (t as MediaSourceEventListener).onLoadStarted(
            (source as EventDispatcher).windowIndex,
            (source as EventDispatcher).mediaPeriodId,
            (callback as LoadEventInfo),
            (container as MediaLoadData)
        )
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        // source must be an Activity here, or the cast fails.
        val nativeView = NativeAdHelper.inflateAdView(source as Activity, layoutId)
        if (nativeView != null) {
            val frame = container as FrameLayout?
            frame?.post(ActionRunnable(frame, 2, ad, nativeView))
        }

        // The callback receives the ad even when inflation returned null and nothing was posted.
        if (callback != null)
            (callback as ResultCallback).invoke(ad)
    }
}
