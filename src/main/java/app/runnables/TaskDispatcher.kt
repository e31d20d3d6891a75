package app.runnables

import ac.universal.tv.remote.activity.browsemedia.OkHttpDownloader
import ac.universal.tv.remote.activity.browsemedia.YouTubeActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.fragments.RemoteFragments.RemoteFragment
import ac.universal.tv.remote.fragments.navigationfragments.NumericPadFragment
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
 * 20: a is the Android TV RemoteFragment and b the link of the app to open; it goes to the TV as an
 * app link when connected, else not-connected is broadcast.
 * 22: a is the Samsung NumericPadFragment and b a digit (or "TTX_MIX"); it goes to the TV as that
 * key when connected, else not-connected is broadcast.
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
            20 -> {
                val fragment = a as RemoteFragment
                val url = b as String
                try {
                    val session = fragment.androidRemoteTv.remoteSession
                    if (fragment.settingsHolder.isConnected && session != null) {
                        session.sendAppLink(url)
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            22 -> {
                val fragment = a as NumericPadFragment
                val digit = b as String
                try {
                    if (fragment.settingsHolder.isDeviceConnected && RemoteActivity.samsungTVRemote?.webSocket != null) {
                        RemoteActivity.samsungTVRemote?.digit(digit)
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
