/*
 * Toggles the selection of one media row when its check button is tapped. A kind of 0 means item
 * is an AudioModel and any other kind means a Media; a wrong pairing fails at the cast. In both
 * cases the tick flag flips, a QueueList entry is built from the item, and a MusicControlActivity
 * context has queueLoaded cleared. The entry is then either written to Paper storage or, for Media
 * with persistSelection set, handed to the adapter's callBack. Finally the adapter is marked as
 * changed and only this row is rebound.
 */
package adapters

import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.QueueList

import android.view.View

import io.paperdb.Paper

import java.io.Serializable

class ItemClickListener(
    val item: Serializable,
    val adapter: MediaListAdapter,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val audioModel = item as AudioModel
                audioModel.isTicked = !audioModel.isTicked;
                val queue = QueueList(
                    audioModel.title,
                    audioModel.artist,
                    audioModel.path,
                    audioModel.coverArt
                )
                val activity = adapter.context
                // Only a MusicControlActivity whose queueLoaded is true is touched, and it is set
                // back to false after any selection change.
                if (activity is MusicControlActivity && activity.queueLoaded) {
                    activity.queueLoaded = false
                }
                if (!adapter.persistSelection) {
                    // Paper stores the entry under the key DATABASE_QUEUE in a book named after
                    // the file path, so each file gets its own book. When persistSelection is set,
                    // audio entries are neither stored nor forwarded.
                    Paper.book(audioModel.path).write("DATABASE_QUEUE", queue)
                }
                adapter.hasChanges = true
                adapter.notifyItemChanged(position)
            }
            else -> {
                val media = item as Media
                media.isTicked = !media.isTicked;

                // currentPath fills both the third and fourth arguments, and mediaType takes the
                // slot that audio rows use for the artist.
                val queue = QueueList(
                    media.mediaName.toString(),
                    media.mediaType,
                    media.currentPath,
                    media.currentPath
                )

                val activity = adapter.context
                if (activity is MusicControlActivity && activity.queueLoaded) {
                    activity.queueLoaded = false
                }

                if (adapter.persistSelection) {
                    adapter.callBack.invoke(queue)
                } else {
                    Paper.book(media.currentPath).write("DATABASE_QUEUE", queue)
                }
                adapter.hasChanges = true
                // Only the tapped row is rebound, which redraws its check icon from the new
                // isTicked value.
                adapter.notifyItemChanged(position)
            }
        }
    }
}
