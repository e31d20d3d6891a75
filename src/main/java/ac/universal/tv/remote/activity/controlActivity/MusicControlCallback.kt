/*
 * Routes a ResultCallback result by type: type 0 passes a Media list to onVideosLoaded and returns
 * its value, and any other type adds a QueueList to queueItems and returns Unit.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.QueueList
import functions.ResultCallback

class MusicControlCallback(private val activity: MusicControlActivity, val type :Int) : ResultCallback {
    override operator fun invoke(result: Any?): Any? {
        return when(type) {
            0 -> {
                activity.onVideosLoaded(result as ArrayList<Media>)
            }
            else -> {
                activity.queueItems.add(result as QueueList)
                Unit
            }
        }
    }
}
