/*
 * Launch callback for images. An error is only logged. A success sets both
 * BaseRemoteActivity.isInterstitialShown and isPlayerReady.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.utils.EmptyConfig
import android.util.Log
import app.ui.remote.BaseRemoteActivity
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class ImageLaunchFlagsListener : MediaPlayer.LaunchListener {
    override fun onError(error: ServiceCommandError) {
        Log.e("Error", "Error displaying Image", error)
    }

    override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
        EmptyConfig(true, 200, "ImageLaunched")
        // Setting isInterstitialShown here is what separates this listener from
        // ImageLaunchPlayListener, which sets only isPlayerReady.
        BaseRemoteActivity.isInterstitialShown = true
        BaseRemoteActivity.isPlayerReady = true
    }

}
