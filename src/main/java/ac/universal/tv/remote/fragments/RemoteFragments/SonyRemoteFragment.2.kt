package ac.universal.tv.remote.fragments.RemoteFragments

import ads.AdCounter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.AppLogger
import app.remote.ui.RemoteControlFragment

class SonyRemoteFragment : RemoteControlFragment() {

    fun sendSonyCommands(showAd: Boolean, command: String) {
        // This is tied to the fragment's lifecycle, not the view's, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            try {
                AppLogger.log("Sony remote Service SonyRemoteFragment sendCommand ${settingsHolder.isConnected}")
                if (settingsHolder.isConnected) {
                    if (settingsHolder.braviaRemote != null) {
                        // The ad counter rises only when a command is actually dispatched.
                        if (showAd) AdCounter.count += 1
                        settingsHolder.braviaRemote?.sendIRCCSignal(command)
                    } else broadcastNotConnected()
                } else broadcastNotConnected()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
