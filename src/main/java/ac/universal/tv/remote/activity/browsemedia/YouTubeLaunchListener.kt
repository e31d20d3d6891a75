/*
 * Launch callback for media sent from the YouTube screen. An error is only logged. A success sets
 * the shared BaseRemoteActivity.isPlayerReady flag and records the video MIME wildcard in the
 * activity's settings.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.utils.EmptyConfig
import android.util.Log
import app.ui.remote.BaseRemoteActivity
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class YouTubeLaunchListener(val activity: YouTubeActivity) : MediaPlayer.LaunchListener {
    override fun onError(error: ServiceCommandError) {
        Log.e("Error", "Error displaying Image", error)
    }

    override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
        EmptyConfig(true, 200, "ImageLaunched")
        BaseRemoteActivity.isPlayerReady = true
        activity.settings.name = "video/*"
    }

}
