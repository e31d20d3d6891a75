/*
 * Plays or queues an album item on the detail screen, using the case number passed in: 0 launches
 * it, and any other value adds it to a queue stored with Paper. The queue entry lives in a Paper
 * book named after the item's path, under `DATABASE_QUEUE`.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.QueueList
import ac.universal.tv.remote.utils.AppUtils
import util.FileActions
import io.paperdb.Paper
import java.util.Locale

class MediaActionTask(private val media: Media, private val activity: AlbumDetailActivity, private val caseIndex: Int) : V6.a_2 {
    override fun invoke(): Any {
        val activity = activity
        val media = media
        when (caseIndex) {
            0 -> {
                val i = AlbumDetailActivity.initialPosition
                // The type is lowercased in the default locale, and any type containing "video" is
                // launched as a video; for example "video/mp4" plays as video while "image/jpeg"
                // or any other type is shown as an image.
                if (media.mediaType.lowercase(Locale.getDefault()).contains("video")) {
                    FileActions.launchVideo(activity, media.currentPath)
                } else {
                    FileActions.launchImage(activity, media.currentPath)
                }
                return Unit
            }
            else -> {
                val i2 = AlbumDetailActivity.initialPosition
                val queueList: QueueList? = Paper.book(media.currentPath).read("DATABASE_QUEUE")
                // The paths are compared ignoring case; when nothing is stored the read gives
                // null, which does not match a non-null path, so the item is queued.
                if (queueList?.path.equals(media.currentPath, ignoreCase = true)) {
                    val string = activity.getString(R.string.toast_media_already_queued)
                    AppUtils.showToast(activity, string)
                } else {
                    // A null media name becomes the text "null" through `toString()`. The current
                    // path fills both of the last two fields, and the write replaces any earlier
                    // entry in this path's book.
                    Paper.book(media.currentPath).write("DATABASE_QUEUE", QueueList(media.mediaName.toString(), media.mediaType, media.currentPath, media.currentPath))
                    val string2 = activity.getString(R.string.toast_media_added_to_queue)
                    AppUtils.showToast(activity, string2)
                }
                return Unit
            }
        }
    }
}
