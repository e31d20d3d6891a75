/*
 * Either plays an album track or adds it to a queue stored with Paper, depending on which public
 * constructor built the task. The two constructors take the same arguments in swapped order:
 * activity first selects case 0 (play), model first selects case 1 (queue). The queue entry lives
 * in a Paper book named after the track's path, under the key `DATABASE_QUEUE`.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.QueueList
import ac.universal.tv.remote.utils.AppUtils
import util.FileActions
import io.paperdb.Paper

/**
 * Swapping the argument order when calling a constructor changes the action from play to queue, so
 * call sites must keep the order they mean.
 */
class AudioAlbumQueueTask private constructor(private val audioModel: AudioModel, private val activity: AudioAlbumDetailActivity, private val caseIndex: Int) : V6.a_2 {

    // Constructor for case 0
    constructor(activity: AudioAlbumDetailActivity, audioModel: AudioModel) : this(audioModel, activity, 0)

    // Constructor for case 1
    constructor(audioModel: AudioModel, activity: AudioAlbumDetailActivity) : this(audioModel, activity, 1)

    override fun invoke(): Any {
        val activity = activity
        val audioModel = audioModel

        when (caseIndex) {
            0 -> {
                val i = AudioAlbumDetailActivity.INITIAL_VALUE
                FileActions.launchAudio(activity, audioModel.path)
            }
            else -> {
                val i2 = AudioAlbumDetailActivity.INITIAL_VALUE
                // Reads the stored entry for this path, or null when nothing has been written
                // there yet.
                val queueList: QueueList? = Paper.book(audioModel.path).read("DATABASE_QUEUE")
                // The paths are compared ignoring case. With nothing stored, a null path is never
                // equal to a non-null track path, so the track is queued.
                if (queueList?.path.equals(audioModel.path, ignoreCase = true)) {
                    val toastPlaylist = activity.getString(R.string.toast_audio_already_queued)
                    AppUtils.showToast(activity, toastPlaylist)
                } else {
                    val queueData = QueueList(
                        audioModel.title,
                        audioModel.artist,
                        audioModel.path,
                        audioModel.coverArt
                    )
                    // Overwrites any earlier value under the key in this path's book, so each path
                    // holds at most one entry.
                    Paper.book(audioModel.path).write("DATABASE_QUEUE", queueData)
                    val toastQueue = activity.getString(R.string.toast_audio_added_to_queue)
                    AppUtils.showToast(activity, toastQueue)
                }
            }
        }

        return Unit
    }
}
