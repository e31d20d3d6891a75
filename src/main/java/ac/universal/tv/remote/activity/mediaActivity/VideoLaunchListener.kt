/*
 * Reacts to the result of asking a connected device to play a video. Success marks media as
 * launched in a static flag on BaseRemoteActivity, while failure only logs and leaves the flag as
 * it was.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.utils.EmptyConfig
import android.util.Log
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import app.ui.remote.BaseRemoteActivity

class VideoLaunchListener : MediaPlayer.LaunchListener {
    override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
        EmptyConfig(true, 200, "VideoLaunched")
        // A static flag, so it stays true for other screens until other code clears it.
        BaseRemoteActivity.isMediaLaunched = true
    }

    override fun onError(error: ServiceCommandError) {
        Log.e("Error", "Error displaying Image", error)
    }
}
