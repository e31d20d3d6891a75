/*
 * Handles an image launch like ImageLaunchSuccessListener, except that success sets only
 * isPlayerReady and leaves BaseRemoteActivity.isInterstitialShown unchanged; errors are logged
 * under the "Error" tag.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.utils.EmptyConfig
import android.util.Log
import app.ui.remote.BaseRemoteActivity
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class ImageLaunchBasicListener : MediaPlayer.LaunchListener{

    override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
        EmptyConfig(true, 200, "ImageLaunched")

        BaseRemoteActivity.isPlayerReady = true

    }

    override fun onError(error: ServiceCommandError) {

        Log.e("Error", "Error displaying Image", error)

    }

}
