/*
 * Handles the result of a media launch on the connected device and publishes it through static
 * fields on BaseRemoteActivity. A failure only logs and clears isPlayerReady. On success, the
 * returned media and playlist controls are stored before isPlayerReady is set to true.
 */
package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import ac.universal.tv.remote.utils.EmptyConfig
import app.ui.remote.BaseRemoteActivity
import android.util.Log
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class AudioLaunchListener : MediaPlayer.LaunchListener {
    override fun onError(error: ServiceCommandError) {
        Log.d(
            "LG", "Error playing audio",
            error
        )
        BaseRemoteActivity.isPlayerReady = false
    }

    override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject) {
        val mediaLaunchObject = `object`
        Log.d("LG", "Started playing audio")
        EmptyConfig(true, 200, "AudioLaunched")
        BaseRemoteActivity.mediaControl = mediaLaunchObject.mediaControl
        BaseRemoteActivity.playlistControl = mediaLaunchObject.playlistControl
        BaseRemoteActivity.isPlayerReady = true
    }
}
