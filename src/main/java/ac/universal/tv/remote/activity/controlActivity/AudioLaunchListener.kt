/*
 * Handles the reply to an audio launch on the connected device, keeping the returned controls on
 * the MusicControlActivity and setting the shared isPlayerReady flag to match success or failure.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.utils.EmptyConfig
import android.util.Log
import app.ui.remote.BaseRemoteActivity
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class AudioLaunchListener(private val activity: MusicControlActivity) : MediaPlayer.LaunchListener {
    override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject) {
        Log.d("LG", "Started playing audio")
        EmptyConfig(true, 200, "AudioLaunched")
        // Click handlers send pause, play, stop and seek through mediaControl2 and skip them while
        // it is null, so those buttons have no effect until this runs.
        activity.mediaControl2 = launchObject.mediaControl
        activity.playlistControl2 = launchObject.playlistControl
        BaseRemoteActivity.isPlayerReady = true
    }

    override fun onError(error: ServiceCommandError) {
        Log.d("LG", "Error playing audio", error)
        BaseRemoteActivity.isPlayerReady = false
    }
}
