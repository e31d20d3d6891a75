package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.utils.EmptyConfig
import android.util.Log
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import app.ui.remote.BaseRemoteActivity

class AudioLaunchListener(private val activity: AudioAlbumDetailActivity) : MediaPlayer.LaunchListener {
    override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject) {
        Log.d("LG", "Started playing audio")
        EmptyConfig(true, 200, "AudioLaunched")
        // These are static fields, so every screen sees the controls from the latest successful
        // launch.
        BaseRemoteActivity.mediaControl = `object`.mediaControl
        BaseRemoteActivity.playlistControl = `object`.playlistControl
        activity.settings.name = "audio/*"
        BaseRemoteActivity.isMediaLaunched = true
    }

    override fun onError(error: ServiceCommandError) {
        Log.d("LG", "Error playing audio", error)
        // Unlike the image and video listeners, a failure resets the launched flag.
        BaseRemoteActivity.isMediaLaunched = false
    }
}
