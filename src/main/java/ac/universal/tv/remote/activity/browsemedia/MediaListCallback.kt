/*
 * Turns a selected URL into a playlist for BrowserActivity. Mode 0 builds an audio playlist from
 * BrowserActivity.audioList(), mode 19 a video playlist from videoLinks(); any other mode builds an image playlist from imageList(). Each URL
 * becomes a Media entry, and the selected URL's position becomes currentIndex. playMedia then
 * starts playback with the list, and the loading dialog is dismissed.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.model.Media
import app.browse.adapters.MediaItemCallback
import logging.AppLogger

class MediaListCallback(  private val activity:BrowserActivity,  private val mode: Int) : MediaItemCallback {

    override fun onUrlSelected(list: String) {

        when(mode){

            0, 19 -> {

                // mediaType must be set before the mapping below, because the MIME type given to
                // each Media reads it; 2 selects "audio/*", 1 (the video sheet, mode 19) "video/*".
                activity.mediaType = if (mode == 0) 2 else 1

                val audioUrls = (if (mode == 0) BrowserActivity.audioList() else BrowserActivity.videoLinks())
                    ?.map { mediaItem -> mediaItem.url }
                    ?.toMutableList() as ArrayList<String>

                val finalVideoList = audioUrls.map { url ->
                    Media(
                        0L, "", 0L, url, "", "", url, url, 0L, 0, 0,
                        when (activity.mediaType) {
                            0 -> "image/*"
                            1 -> "video/*"
                            else -> "audio/*"
                        },
                        url
                    )
                }

                // indexOf returns -1 when the selected URL is absent, and coerceIn clamps that to
                // 0, so playback then starts from the first entry.
                activity.currentIndex = audioUrls.indexOf(list).coerceIn(audioUrls.indices)
                activity.playMedia(list, if (mode == 0) "Audios" else "Videos", list, finalVideoList)
                activity.loadingDialog?.dismiss()

                AppLogger.log("get the images urls-->>3 $list")
            }
            else -> {
                // Setting 0 here makes every image Media carry the "image/*" type.
                activity.mediaType = 0

                val imageUrls = BrowserActivity.imageList()
                    ?.map { it.url }
                    ?.toMutableList() as ArrayList<String>

                val finalImagesList = imageUrls.map { url ->
                    Media(
                        0L, "", 0L, url, "", "", url, url, 0L, 0, 0,
                        when (activity.mediaType) {
                            0 -> "image/*"
                            1 -> "video/*"
                            else -> "audio/*"
                        },
                        url
                    )
                }

                activity.currentIndex = imageUrls.indexOf(list).coerceIn(imageUrls.indices)
                activity.playMedia(list,"Images",list, finalImagesList)
                activity.loadingDialog?.dismiss()

                AppLogger.log("get the images urls-->>3 $list")
            }

        }

    }


}
