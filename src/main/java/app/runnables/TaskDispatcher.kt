package app.runnables

import ac.universal.tv.remote.activity.browsemedia.OkHttpDownloader
import ac.universal.tv.remote.activity.browsemedia.YouTubeActivity
import ac.universal.tv.remote.connections.activity.SearchActivity
import app.tasks.BackgroundTask
import com.connectsdk.device.ConnectableDevice
import logging.AppLogger
import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.stream.Stream
import org.schabi.newpipe.extractor.stream.StreamInfo

/**
 * A unit of work for ThreadUtils or the main thread; kind picks the job and the types of a and b.
 * 17: a is the URL of a YouTube video and b the YouTubeActivity showing it. The video's streams
 * are read through NewPipe's downloader and handed to the activity's quality list on the main
 * thread (BackgroundTask kind 2); the activity may start the next extraction afterwards.
 * 18: a is a device the discovery lost and b the SearchActivity; the device leaves the search
 * list. It is matched by name, as the casting list matches it, and the count, list and empty
 * state are shown again.
 */
class TaskDispatcher(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            17 -> {
                val url = a as String
                val activity = b as YouTubeActivity
                try {
                    if (NewPipe.getDownloader() == null) {
                        NewPipe.init(OkHttpDownloader.getClient())
                    }
                    val streamInfo = StreamInfo.getInfo(url)
                    val streams = ArrayList<Stream>(streamInfo.videoStreams)
                    if (streams.isNotEmpty()) {
                        activity.runOnUiThread(BackgroundTask(streamInfo.videoStreams[0], activity, streamInfo, streams, 2))
                    }
                } catch (e: Exception) {
                    AppLogger.log("TaskDispatcher extraction of $url failed: ${e.message}")
                } finally {
                    activity.isPendingLoad = false
                }
            }
            18 -> {
                val device = a as ConnectableDevice?
                val activity = b as SearchActivity
                val model = activity.devices.find { it.name == device?.friendlyName } ?: return
                activity.devices.remove(model)
                activity.updateDeviceCount(activity.devices.size)
                activity.deviceAdapter?.setDevices(activity.devices)
                activity.updateSearchState()
            }
        }
    }
}
