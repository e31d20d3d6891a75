/*
 * Reacts to the result of showing an image on a connected device. Success sets the static
 * interstitial and launched flags on BaseRemoteActivity, while failure only logs and leaves both
 * flags as they were.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.utils.EmptyConfig
import android.util.Log
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import app.ui.remote.BaseRemoteActivity

class ImageLaunchListener : MediaPlayer.LaunchListener {
    override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
        EmptyConfig(true, 200, "ImageLaunched")
        // Both flags are static, so they stay set for other screens until some other code resets
        // them.
        BaseRemoteActivity.isInterstitialShown = true
        BaseRemoteActivity.isMediaLaunched = true
    }

    override fun onError(error: ServiceCommandError) {
        Log.e("Error", "Error displaying Image", error)
    }
}
