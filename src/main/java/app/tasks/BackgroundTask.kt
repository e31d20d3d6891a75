/*
 * Runs one of two jobs chosen by an integer code, with its inputs passed as four untyped slots
 * that run() casts to the types that job needs. Code 2 shows a loading state on a YouTubeActivity,
 * attaches a new FileListAdapter to its list and fills the adapter with one mp4 entry per stream
 * once thumbnails are present. Code 3 cancels one work id on every given scheduler, then schedules
 * work again with the given configuration and database.
 */
package app.tasks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Configuration
import androidx.work.M_2
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.filelist.FileListAdapter
import com.google.common.reflect.w_2
import logging.AppLogger
import ac.universal.tv.remote.activity.browsemedia.YouTubeActivity
import ac.universal.tv.remote.model.YtFiles
import org.schabi.newpipe.extractor.stream.Stream
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.VideoStream

/**
 * Which types the four slots must hold depends on taskType; a slot of the wrong type makes a cast
 * in run throw ClassCastException.
 */
class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val taskType: Int
) : Runnable {

    override fun run() {
        // Any taskType other than 2 or 3 matches no branch, so run returns without doing anything.
        when (taskType) {
            2 -> {
                val adaptiveStream = first as VideoStream
                val thisActivity = second as YouTubeActivity
                val streamInfo = third as StreamInfo
                val streamList = fourth as ArrayList<Stream>
                // The list stays hidden and the progress bar visible unless streamInfo.thumbnails
                // is non-null below.
                thisActivity.recyclerView?.visibility = View.GONE
                thisActivity.progressBar?.visibility = View.VISIBLE
                try {
                    // A failure while showing the dialog is only logged, so the adapter setup
                    // below still runs.
                    thisActivity.dialog?.show()
                } catch (e: Exception) {
                    AppLogger.log("catch bottom sheet exception ${e.message}")
                }
                // The new adapter is stored in castSession, and the steps below read it back
                // through that field.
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
                        // The thumbnail URL is left unset if the thumbnails list is empty.
                        val url = it.firstOrNull()?.url
                        // Each stream is cast to VideoStream to read its resolution, so a stream
                        // of any other type throws here; two streams give two mp4 entries, in list
                        // order.
                        adapter.files = ArrayList(streamList.map { YtFiles(it.url, "mp4", (it as VideoStream).resolution) })
                        adapter.title = name
                        url?.let { u -> adapter.thumbnailUrl = u }
                        // The file list and title were replaced in place, so a full refresh is
                        // signalled.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            3 -> {
                val schedulers = first as List<Scheduler>
                val workSpecId = second as WorkGenerationalId
                val configuration = third as Configuration
                val workDatabase = fourth as WorkDatabase
                schedulers.forEach {
                    // Every scheduler drops the id before the reschedule below, so the cancel
                    // happens before the new scheduling.
                    it.cancel(workSpecId.workSpecId)
                }
                Schedulers.schedule(configuration, workDatabase, schedulers)
            }
        }
    }
}
