/*
 * Dispatches view clicks for several screens through one listener: the constructor's kind picks a
 * branch in onClick, and target and extra are cast to the types that branch expects, so each
 * caller must pass the matching pair or the cast throws ClassCastException. The branches handle
 * the locale screen's continue action, popup menu entries, Roku key presses, numeric pad digits, a
 * filename callback, and row selection in two list adapters, the last of which starts YouTube
 * playback. Any kind other than 0 to 5 falls into the file list branch.
 */
package app.action

import ac.universal.tv.remote.activity.browsemedia.YouTubeActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.fragments.RemoteFragments.RokuRemoteFragment
import ac.universal.tv.remote.fragments.navigationfragments.FragmentAction
import ac.universal.tv.remote.fragments.navigationfragments.NumericPadFragment
import ac.universal.tv.remote.locale.activity.LocaleActivity
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.YtFiles
import ac.universal.tv.remote.utils.ThreadUtils
import app.browse.adapters.MediaListAdapter
import app.browse.adapters.MediaViewHolder
import app.filelist.FileListAdapter
import app.filelist.FileViewHolder
import adapters.ValueCallback
import app.remote.dispatch.AppPrefs
import app.remote2.RemoteState
import app.runnables.TaskDispatcher
import com.google.common.reflect.w_2
import com.calvavex.ecp.core.KeyPressKeyValues
import logging.AppLogger
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.VideoStream
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.PopupWindow

class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?
): View.OnClickListener {
    override fun onClick(v: View?) {
        val target = target
        val extra = extra
        when (kind) {
            0 -> {
                val activity = target as LocaleActivity
                val localeCode = extra as String?

                if (activity.selectedLocale != localeCode) {

                    // When the skip flag is unset, a changed locale just moves on through
                    // navigateNext, and nothing is saved; the language code is only written on the
                    // skip path below.
                    if (!AppPrefs.prefs.getBoolean("skip_locale_screen", false)) {
                        activity.navigateNext()
                    } else {

                        // This stores the activity's selectedLocale, not the clicked localeCode,
                        // so whatever selection the activity holds becomes the saved language.
                        AppPrefs.prefs.edit().putString("selected_language_code", activity.selectedLocale).apply()
                        // A connected RemoteState goes straight to RemoteActivity; otherwise the
                        // activity builds the next intent.
                        val intent = if (RemoteState.Companion.getInstance(activity).isConnected) {
                            Intent(activity.applicationContext, RemoteActivity::class.java)
                        } else {
                            activity.createNextIntent()
                        }
                        // The extra marks the launch as coming from the splash flow, for the
                        // screen being opened.
                        intent.putExtra("isCommingFromSplash", true)
                        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back
                        // from the new screen does not return here; finish then ends this
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        activity.finish()
                    }

                } else {
                    // Code when locale code is the same
                    if (!AppPrefs.prefs.getBoolean("skip_locale_screen", false)) {
                        // With the same locale there is nothing to save: an unset skip flag still
                        // advances, and a set one just closes the screen.
                        activity.navigateNext()
                    } else {
                        activity.finish()
                    }
                }
            }
            1 -> {
                val action = target as FragmentAction
                val popupWindow = extra as PopupWindow
                // The chosen action runs first, and the popup is dismissed after it.
                action.invoke()
                popupWindow.dismiss()
            }
            2 -> {
                val remoteFragment = target as RokuRemoteFragment
                // A key is sent only when the holder reports connected and a device URL is known;
                // connected with a null deviceUrl also reaches broadcastNotConnected.
                if (remoteFragment.settingsHolder.connected) {
                    remoteFragment.settingsHolder.deviceUrl?.let {
                        val values = extra as KeyPressKeyValues
                        AppLogger.instance.d(
                            "RokuTV Remote RemoteFragment linkRepeatingRemoteButton remoteManager.rokuDevice " + values
                        )
                        remoteFragment.performKeypress(values)
                        // Returning here skips the not-connected broadcast after a key press has
                        // been sent.
                        return
                    }
                    remoteFragment.broadcastNotConnected()
                } else {
                    remoteFragment.broadcastNotConnected()
                }
            }
            3 -> {
                val fragment = target as NumericPadFragment
                val digit = extra as String

                try {
                    // The digit goes to TaskDispatcher kind 22 on a background thread; an
                    // exception while scheduling is printed, not rethrown, so the click does not
                    // crash.
                    ThreadUtils.runAsync(TaskDispatcher(22, fragment, digit))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            4 -> {
                val popup = target as ValueCallback
                val filename = extra as String
                // The filename is handed to the callback's onClick function unchanged.
                popup.onClick.invoke(filename)
            }
            5 -> {
                val adapter = target as MediaListAdapter
                // The clicked row becomes the selected one, and every row is redrawn so the old
                // highlight clears; the path at that index is then reported through callBack.
                val position = (extra as MediaViewHolder).adapterPosition
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                val url = adapter.paths!![adapter.selectedPosition]
                Log.d("url", url)
                adapter.callBack.onUrlSelected(url)
            }
            else -> {
                val fileListAdapter = target as FileListAdapter
                val viewHolder = extra as FileViewHolder
                val position = viewHolder.adapterPosition

                fileListAdapter.selectedPosition = position
                fileListAdapter.notifyDataSetChanged()
                // The YtFiles entry supplies only this url, used as the playback URL and as the
                // gate below; the title, duration, thumbnail and stream come from the adapter's
                // callBack.
                val  url = (fileListAdapter.files!![fileListAdapter.selectedPosition] as YtFiles).url
                val position1 = viewHolder.adapterPosition
                // The callBack is cast to w_2, and its fields are read as the stream data and the
                // activity.
                val callback = fileListAdapter.callBack as w_2
                val videoUrl = url
                // With a null url nothing plays and the dialog stays open.
                if (videoUrl != null) {
                    val mediaList = ArrayList<Media?>()
                    val streamInfo = callback.b as StreamInfo
                    val title = streamInfo.name
                    val duration = streamInfo.duration
                    val videoStream = callback.d_3 as VideoStream
                    val url = videoStream.url.toString()
                    val thumbnail =
                        streamInfo.thumbnails.firstOrNull()?.url.orEmpty()
                    val thumbnail1 =
                        streamInfo.thumbnails.firstOrNull()?.url.orEmpty()
                    // This builds a one-item list. The Media carries the VideoStream's url, while
                    // startPlayback receives the YtFiles url, so the two can differ. The first
                    // thumbnail fills both image slots, or empty strings when there are no
                    // thumbnails.
                    mediaList.add(
                        Media(
                            0L,
                            "",
                            0L,
                            thumbnail,
                            "",
                            "",
                            thumbnail1,
                            title,
                            duration,
                            0,
                            0,
                            "video/mp4",
                            url
                        )
                    )
                    val title2 = streamInfo.name
                    val thumbnail2 = streamInfo.thumbnails.firstOrNull()?.url.orEmpty()
                    val activity2 =
                        callback.c as YouTubeActivity

                    // Playback starts at position 0 with the label YouTube Video, and the
                    // activity's dialog, if present, is dismissed afterwards.
                    activity2.startPlayback(
                        videoUrl,
                        title2,
                        "YouTube Video",
                        0,
                        mediaList,
                        thumbnail2
                    )
                    (callback.c as YouTubeActivity).dialog?.dismiss()
                }
            }
        }
    }
}
