/*
 * Handles media info from the TV for the photo controller. It takes the title and the first image
 * URL. When both are present it saves them as a ControllerModel under "MINI_CONTROLLER_DB" in
 * Paper. Then it downloads the image in the activity's lifecycle scope.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.model.ControllerModel
import androidx.lifecycle.lifecycleScope
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import io.paperdb.Paper
import kotlinx.coroutines.launch

class PhotoMediaInfoListener(val activity: PhotoControllerActivity) : MediaPlayer.MediaInfoListener {
    /**
     * Errors are ignored, so the saved model and the image stay as they were.
     */
    override fun onError(error: ServiceCommandError) {
    }

    override fun onSuccess(mediaInfo: MediaInfo) {
        // Only the first image is used; an empty image list throws IndexOutOfBoundsException
        // before anything is saved.
        val iconData: String? = mediaInfo.images[0].url

        val imageTitle = mediaInfo.title
        val imageIcon = iconData

        if (imageTitle != null && imageIcon != null) {
            val model = ControllerModel(imageTitle, imageIcon, 0)
            // Writing to the same key replaces any earlier model, so only the latest item is kept.
            Paper.book().write("MINI_CONTROLLER_DB", model)
        }

        if (iconData != null) {
            // lifecycleScope cancels the download if the activity is destroyed first.
            activity.lifecycleScope.launch {
                activity.downloadImage(iconData)
            }
        }
    }

}
