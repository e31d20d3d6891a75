/*
 * Handles the result of launching an image on a Connect SDK media player. On success it keeps the
 * returned MediaControl in BaseRemoteActivity's shared state and sets its interstitial and
 * player-ready flags, and on error it only logs.
 */
package ac.universal.tv.remote.fragments.mediafragment.photofragment

import android.util.Log
import app.ui.remote.BaseRemoteActivity
import ac.universal.tv.remote.utils.EmptyConfig
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class ImageLaunchListener : MediaPlayer.LaunchListener {
    override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
        EmptyConfig(true, 200, "ImageLaunched")
        BaseRemoteActivity.mediaControl = mediaLaunch.mediaControl
        BaseRemoteActivity.isInterstitialShown = true
        BaseRemoteActivity.isPlayerReady = true
    }

    override fun onError(error: ServiceCommandError) {
        Log.e("Error", "Error displaying Image", error)

    }
}
