/*
 * Handles the result of a Connect SDK media launch: success marks the remote player ready, and
 * failure is only logged.
 */
package ac.universal.tv.remote.fragments.mediafragment.videofragment

import ac.universal.tv.remote.utils.EmptyConfig
import android.util.Log
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import app.ui.remote.BaseRemoteActivity

class ImageLaunchListener : MediaPlayer.LaunchListener {
        override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
            EmptyConfig(true,200,"ImageLaunched")
            // Static flag on BaseRemoteActivity, so it stays set after this listener returns.
            BaseRemoteActivity.isPlayerReady = true
        }

        override fun onError(error: ServiceCommandError) {
            Log.e("Error","Error displaying Image",error)

        }
    }
