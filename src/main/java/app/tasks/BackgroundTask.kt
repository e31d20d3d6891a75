package app.tasks

import executor.CallbackExecutor
import android.media.AudioTrack
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Configuration
import androidx.work.M_2
import androidx.work.impl.Q_2
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.filelist.FileListAdapter
import com.google.android.material.internal.d_2
import com.google.common.reflect.w_2
import com.google.firebase.crashlytics.internal.common.CommonUtils
import audio.ReleaseListener
import audio.SharedExecutor
import event.UserDataJson
import event.UserMetadataHolder
import event.UserMetadataStore
import F5.CrashlyticsLogger
import logging.AppLogger
import ac.universal.tv.remote.activity.browsemedia.YouTubeActivity
import ac.universal.tv.remote.model.YtFiles
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import org.json.JSONObject
import org.schabi.newpipe.extractor.stream.Stream
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.VideoStream
import completion.TaskCompletion
import backend.TransportFactory
import transport.TransportContext
import transport.TransportEvent
import registry.TransportRegistry

/**
 * The four slots hold different types for each taskType. The casts in run() throw
 * ClassCastException if a caller passes them in another order.
 */
class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val taskType: Int
) : Runnable {

    override fun run() {
        // Any taskType other than 0 to 3 falls through to the audio track release branch.
        when (taskType) {
            0 -> {
                val runtime = first as TransportRuntime
                val context = second as TransportContext
                val callback = third as TaskCompletion
                val event = fourth as TransportEvent
                val logger = TransportRuntime.logger
                try {
                    val registry = runtime.backendRegistry as TransportRegistry
                    // A null result means no backend is registered under that name.
                    val response = registry.get(context.backendName()) as TransportFactory?
                    if (response == null) {
                        val message =
                            "Transport backend '" + context.backendName() + "' is not registered"
                        logger.warning(message)
                        callback.complete(IllegalArgumentException(message))
                    } else {
                        val transport = response.create(event)
                        (runtime.scheduler as CallbackExecutor).execute(
                            SchedulingTask(runtime, 0, context, transport)
                        )
                        // Success is reported once the work is handed to the scheduler, not after
                        // it has run.
                        callback.complete(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.complete(e)
                }
            }
            1 -> {
                val metadata = first as UserMetadataHolder
                val sessionId = second as String
                val customKeys = third as Map<String, String?>
                val rolloutsState = fourth as List<Nothing>
                val userId = metadata.userId.reference
                val store: UserMetadataStore = metadata.store

                if (userId != null) {
                    // Persist the current user id into the session's user data file
                    val currentUserId = metadata.userId.reference
                    val file = store.fileStore.getSessionFile(sessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val json: JSONObject = UserDataJson()
                        json.put("userId", currentUserId)
                        val content = json.toString()
                        // FileOutputStream truncates the file, so each write replaces the earlier
                        // user data.
                        writer = BufferedWriter(
                            OutputStreamWriter(FileOutputStream(file), UserMetadataStore.CHARSET)
                        )
                        writer.write(content)
                        writer.flush()
                    } catch (e: Exception) {
                        // Failures are only logged, so custom keys and rollouts below are still
                        // stored.
                        CrashlyticsLogger.instance.error("Error serializing user metadata.", e)
                    } finally {
                        CommonUtils.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }

                // An empty map or list skips the store call entirely.
                if (customKeys.isNotEmpty()) {
                    store.setCustomKeys(sessionId, customKeys, false)
                }

                if (rolloutsState.isNotEmpty()) {
                    store.setRolloutAssignments(sessionId, rolloutsState)
                }
            }
            2 -> {
                val adaptiveStream = first as VideoStream
                val thisActivity = second as YouTubeActivity
                val streamInfo = third as StreamInfo
                val streamList = fourth as ArrayList<Stream>
                // The list stays hidden behind the progress bar until thumbnails are present. If
                // thumbnails is null, it stays hidden.
                thisActivity.recyclerView?.visibility = View.GONE
                thisActivity.progressBar?.visibility = View.VISIBLE
                try {
                    // A dialog failure is only logged, so the rest of the setup still runs.
                    thisActivity.dialog?.show()
                } catch (e: Exception) {
                    AppLogger.log("catch bottom sheet exception ${e.message}")
                }
                thisActivity.castSession = FileListAdapter(
                    w_2(streamInfo, 10, thisActivity, adaptiveStream),
                    thisActivity
                )
                val activity = thisActivity.activity
                thisActivity.recyclerView?.layoutManager = LinearLayoutManager(
                    activity,
                    LinearLayoutManager.VERTICAL,
                    false
                )

                thisActivity.recyclerView?.adapter = thisActivity.castSession
                thisActivity.binding.thumbnail.setImageDrawable(
                    M_2.getDrawable(activity, 2131231720)
                )
                thisActivity.binding.thumbnail.isClickable = true

                streamInfo.thumbnails?.let {
                    thisActivity.recyclerView?.visibility = View.VISIBLE
                    thisActivity.progressBar?.visibility = View.GONE
                    thisActivity.castSession?.let { adapter ->
                        val name = streamInfo.name
                        // This throws if the thumbnails list is empty.
                        val url = it[0].url
                        adapter.files = ArrayList(streamList.map { YtFiles(it.url, "mp4", (it as VideoStream).resolution) })
                        adapter.title = name
                        adapter.thumbnailUrl = url
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            3 -> {
                val schedulers = first as List<Scheduler>
                val workSpecId = second as WorkGenerationalId
                val configuration = third as Configuration
                val workDatabase = fourth as WorkDatabase
                // The id is cancelled on every scheduler before scheduling runs again.
                schedulers.forEach {
                    it.cancel(workSpecId.workSpecId)
                }
                Schedulers.schedule(configuration, workDatabase, schedulers)
            }
            else -> {
                val audioTrack = first as AudioTrack
                val eventDispatcher = second as d_2?
                val eventHandler = third as Handler
                val audioTrackReleaseListener = fourth as ReleaseListener?
                try {
                    // flush drops queued audio that has not played yet, before release.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Report release if a non-null listener was passed in.
                    if (eventDispatcher != null && eventHandler.looper.thread.isAlive) {
                        eventHandler.post(Q_2(11, eventDispatcher, audioTrackReleaseListener))
                    }
                    // The last pending release shuts the shared executor down.
                    synchronized(SharedExecutor.lock) {
                        // This sits in finally, so the count drops even if flush or release
                        // throws.
                        SharedExecutor.refCount--
                        if (SharedExecutor.refCount == 0) {
                            SharedExecutor.executor!!.shutdown()
                            // The field is cleared so the shut-down executor is not reached
                            // through it again.
                            SharedExecutor.executor = null
                        }
                    }
                }
            }
        }
    }
}
