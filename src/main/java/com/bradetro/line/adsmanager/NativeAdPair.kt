/*
 * Wraps an optional AdMob native ad and renders it into a FrameLayout. It inflates the ad view
 * with NativeAdHelper, then fills and attaches it on a later layout pass.
 */
package com.bradetro.line.adsmanager

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.datastore.preferences.a_2
import ads.NativeAdHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

data class NativeAdPair(
    var nativeAM: NativeAd? = null,
) {
    /**
     * True only when an AdMob native ad is present.
     */
    val isLoaded: Boolean get() = nativeAM != null

    fun populate(
        context: Context,
        frameId: Int,
        layout: FrameLayout?
    ) {
        // When a_2.e returns true, the layout is left untouched.
        if (a_2.e(context)) return

        nativeAM?.let {
            val adView = NativeAdHelper.inflateAdView(context, frameId)
            // If inflation returns null or no layout is given, nothing is rendered.
            if (adView != null && layout != null) {
                // Posting defers the view changes to the layout's message queue.
                layout.post {
                    populateLayout(layout, this, adView)
                }
            }
        }
    }

    fun populateLayout(
        layout: FrameLayout,
        pair: NativeAdPair,
        adView: NativeAdView
    ) {
        // Clearing first leaves only the newest ad in the frame.
        layout.removeAllViews()
        pair.nativeAM?.let {
            NativeAdHelper.run { it.populateNativeAdView(adView) }
        }
        layout.addView(adView)
        // The layout is made visible even if pair.nativeAM is null and the view stays unfilled.
        layout.visibility = View.VISIBLE
    }
}
