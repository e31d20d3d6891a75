/*
 * Gives subclasses sendSonyCommands, which sends a command string through
 * settingsHolder.sonyRemote on the fragment's lifecycle scope.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ads.AdCounter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.AppLogger
import app.remote.ui.RemoteControlFragment

open class SonyControlsFragment : RemoteControlFragment() {
    fun sendSonyCommands(showAd: Boolean, command: String) {
        lifecycleScope.launch {
            try {

                // A send needs both a connection and a remote object; if either is missing,
                // broadcastNotConnected runs. The ad counter rises only on a send attempt with
                // showAd true.
                if (settingsHolder.connected) {
                    if (settingsHolder.sonyRemote != null) {
                        if (showAd) {
                            AdCounter.setCount(AdCounter.getCount() + 1)
                        }
                        AppLogger.debug("Sony remote Service SonyControlFragment sendCommand ${settingsHolder.connected}")
                        settingsHolder.sonyRemote?.sendActionSequence(command)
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
    }
}
