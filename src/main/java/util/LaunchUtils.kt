package util

import ads.AdCounter

/** A press that leads to the click-based interstitial: adds [clicks] to the ad counter. */
object LaunchUtils {
    @JvmStatic
    fun prepareLaunch(clicks: Int) {
        AdCounter.count += clicks
    }
}
