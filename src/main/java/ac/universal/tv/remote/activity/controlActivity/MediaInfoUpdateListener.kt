/*
 * Fills the now-playing UI from the media info the device reports. The title and description go to
 * the status and artist texts. A thumbnail is loaded from the first reported image, or else from
 * the current DataHolder item's content URI. When both a title and an image URL exist, they are
 * saved as a ControllerModel under MINI_CONTROLLER_DB in Paper.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.ControllerModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.loadImage
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import io.paperdb.Paper
import logging.AppLogger

class MediaInfoUpdateListener(private val activity: MusicControlActivity) : MediaPlayer.MediaInfoListener {

    override fun onSuccess(mediaInfo: MediaInfo) {
        // Check if activity is still valid

        if (activity.isFinishing || activity.isDestroyed) {
            // Skips all UI and storage work once the activity is finishing or destroyed, since the
            // reply can arrive after the screen is gone.
            return
        }

        activity.binding.statusText.setText(
            "${mediaInfo.title}\n${mediaInfo.description}"
        )

        activity.binding.artistText.text = mediaInfo.description

        var iconUrl: String? = null
        if (mediaInfo.images != null && mediaInfo.images.isNotEmpty()) {
            iconUrl = mediaInfo.images[0].url
        }
        AppLogger.log("private val mediaInfoListener Image URL: $iconUrl")
        val img: Int = R.drawable.img_placeholder
        if (iconUrl != null) {
            loadImage(
                iconUrl,
                activity.binding.thumbnailImage,
                activity,
                if (activity.isVideo()) R.drawable.img_playlist else img
            )
        } else {
            if (!DataHolder.data.isEmpty()) {
                // The fallback runs only when the current position indexes into DataHolder.data;
                // an empty list or an out-of-range position leaves the thumbnail unchanged.
                if (activity.getCurrentPosition() >= 0 && activity.getCurrentPosition() < DataHolder.data.size) {
                    val path: String? =
                        (DataHolder.data[activity.getCurrentPosition()] as Media).contentUri
                    if (path != null && path.isNotEmpty()) {
                        loadImage(
                            path,
                            activity.binding.thumbnailImage,
                            activity,
                            if (activity.isVideo()) R.drawable.img_playlist else img
                        )
                    }
                }
            }
        }

        // Nothing is saved when the device reports no image, even if the local fallback image was
        // loaded above.
        if(mediaInfo.title!=null && iconUrl!=null){
            val model = ControllerModel(mediaInfo.title, iconUrl, 0)
            Paper.book()
                .write("MINI_CONTROLLER_DB", model)
        }
    }

    override fun onError(error: ServiceCommandError) {
    }
}
