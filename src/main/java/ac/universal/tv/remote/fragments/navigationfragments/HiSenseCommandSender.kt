/*
 * Sends one remote key to a connected HiSense client as a sendkey request to remote_service,
 * adding one to AdCounter first when showAd is set. A lost connection or a missing client calls
 * broadcastNotConnected instead, and any exception is printed and not rethrown.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.widget.RemoteKey
import ads.AdCounter

internal fun HiSenseControlsFragment.sendHiSenseCommands(
    showAd: Boolean,
    command: RemoteKey
) {
    try {
        if (settingsHolder.isConnected) {
            if (settingsHolder.hiSenseClient != null) {
                if (showAd) {
                    AdCounter.count = AdCounter.count + 1
                }
                logging.AppLogger.log("HiSense remote Service HiSenseControlFragment sendCommand ${settingsHolder.isConnected}")
                // The key's name string is the only parameter sent, under the map key key.
                settingsHolder.hiSenseClient?.sendRequest(
                    "remote_service", "sendkey", mapOf("key" to command.name)
                )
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
