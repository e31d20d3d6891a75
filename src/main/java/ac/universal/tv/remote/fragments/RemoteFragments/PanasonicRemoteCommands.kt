/*
 * Builds the coroutine body that sends one Panasonic key through the fragment's remoteState. It
 * sends only when remoteState is connected and panasonicRemote is non-null, and otherwise
 * broadcasts not-connected. Any exception is printed, not rethrown.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ads.AdCounter
import app.remote.key.NrcKey as PanasonicKey
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

// Coroutine body launched by PanasonicRemoteFragment.sendPanasonicCommands.
internal fun sendPanasonicCommandsBlock(
    fragment: PanasonicRemoteFragment,
    showAd: Boolean,
    command: PanasonicKey
): suspend CoroutineScope.() -> Unit = {
    try {
        AppLogger.log("Sony remote Service SonyRemoteFragment sendCommand " + fragment.remoteState.connected)
        if (fragment.remoteState.connected) {
            if (fragment.remoteState.panasonicRemote != null) {
                if (showAd) {
                    // The ad count advances only on the path that actually sends, so a missing
                    // connection never counts.
                    AdCounter.count++
                }
                fragment.remoteState.panasonicRemote?.sendKey(command)
            } else {
                fragment.broadcastNotConnected()
            }
        } else {
            fragment.broadcastNotConnected()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
