/*
 * Sends one key press to a HiSense TV as a sendRequest call on the fragment's hisenseController,
 * with service "remote_service", action "sendkey" and the key's name under "key". If the fragment
 * is not connected or has no controller, it calls broadcastNotConnected instead; showAd alone
 * decides whether AdCounter.count is incremented, and any Exception is caught and printed.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.widget.RemoteKey
import ads.AdCounter
import logging.AppLogger

fun sendHisenseCommands(hiSenseRemoteFragment: HiSenseRemoteFragment, showAd: Boolean, command: RemoteKey) {
    try {
    AppLogger.debug("Sony remote Service SonyRemoteFragment sendCommand ${hiSenseRemoteFragment.settingsHolder.isConnected}")
    if (hiSenseRemoteFragment.settingsHolder.isConnected) {
        if (hiSenseRemoteFragment.settingsHolder.hisenseController != null) {
            if(showAd){
            AdCounter.count += 1
            }
            hiSenseRemoteFragment.settingsHolder.hisenseController?.sendRequest("remote_service", "sendkey", mapOf("key" to command.name))
        } else {
            hiSenseRemoteFragment.broadcastNotConnected()
        }
    } else {
        hiSenseRemoteFragment.broadcastNotConnected()
    }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
