/*
 * Two popup-menu actions, each a no-argument function holding one AudioModel. One hands the
 * track's path to FileActions when the fragment has a context, and the other records the track as
 * a queue entry in Paper storage.
 */
package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.QueueList
import ac.universal.tv.remote.utils.AppUtils
import util.FileActions
import io.paperdb.Paper

class OpenAudioAction(private val fragment: AudioListFragment, private val audioModel: AudioModel) : () -> Unit {
    override fun invoke() {
        fragment.context?.let {
            FileActions.openVLCActivity(it, audioModel.path)
        }
    }
}

class QueueAudioAction(private val audioModel: AudioModel, private val fragment: AudioListFragment) : () -> Unit {
    override fun invoke() {
        val queueList = Paper.book(audioModel.path).read<QueueList>("DATABASE_QUEUE")
        // Each path gets its own Paper book with one DATABASE_QUEUE entry. With no entry, the null
        // path compares unequal, so the track is written and the second toast is shown.
        if (queueList?.path.equals(audioModel.path, ignoreCase = true)) {
            AppUtils.showToast(fragment.requireContext(), fragment.getString(2131951684))
        } else {
            val newQueueList = QueueList(audioModel.title, audioModel.artist, audioModel.path, audioModel.coverArt)
            Paper.book(audioModel.path).write("DATABASE_QUEUE", newQueueList)
            AppUtils.showToast(fragment.requireContext(), fragment.getString(2131951685))
        }
    }
}
