/*
 * Sends one NrcKey to the fragment's Panasonic client when connected, first adding one to
 * AdCounter if showAd is set. A missing client or lost connection calls broadcastNotConnected, and
 * exceptions are printed rather than thrown.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ads.AdCounter
import app.remote.key.NrcKey

internal fun CommandPadFragment.sendPanasonicCommands(
    showAd: Boolean,
    command: NrcKey
) {
    try {
        if (settingsHolder.isConnected) {
            if (settingsHolder.panasonicClient != null) {
                if (showAd) {
                    AdCounter.count = AdCounter.count + 1
                }
                logging.AppLogger.log("Pansonic remote Service SonyControlFragment sendCommand ${settingsHolder.isConnected}")
                settingsHolder.panasonicClient?.sendKey(command)
            } else {
                broadcastNotConnected()
            }
        } else {
            broadcastNotConnected()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
