/*
 * Receives the result of launching an image on a Connect SDK media player. On success it marks
 * BaseRemoteActivity's player as ready and its interstitial as shown; on failure it logs the
 * error.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.utils.EmptyConfig
import android.util.Log
import app.ui.remote.BaseRemoteActivity
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class ImageLaunchSuccessListener : MediaPlayer.LaunchListener {
    override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
        EmptyConfig(true, 200, "ImageLaunched")

        BaseRemoteActivity.isPlayerReady = true
        BaseRemoteActivity.isInterstitialShown = true
    }
    override fun onError(error: ServiceCommandError) {
        Log.e("Error", "Error displaying Image", error)
    }
}
