/*
 * Menu actions for a video: run a file action on its path, or store it as the queue entry in a
 * Paper book named by its path.
 */
package ac.universal.tv.remote.fragments.mediafragment.videofragment

import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.QueueList
import ac.universal.tv.remote.utils.AppUtils
import util.FileActions
import io.paperdb.Paper

internal fun AllVideosFragment.performFileAction(media: Media) {
    FileActions.perform(requireContext(), media.currentPath)
}

// Adds the video to the queue stored in its own book unless it is already queued there
internal fun AllVideosFragment.addToQueue(media: Media) {
    val queueList: QueueList? = Paper.book(media.currentPath).read("DATABASE_QUEUE")
    // With no stored entry the null path compares unequal, so the video is written; a match only
    // shows a toast.
    if (queueList?.path.equals(media.currentPath, ignoreCase = true)) {
        AppUtils.showToast(requireContext(), getString(2131952323))
    } else {
        val newQueueList = QueueList(media.mediaName.toString(), media.mediaType, media.currentPath, media.currentPath)
        Paper.book(media.currentPath).write("DATABASE_QUEUE", newQueueList)
        AppUtils.showToast(requireContext(), getString(2131952322))
    }
}
