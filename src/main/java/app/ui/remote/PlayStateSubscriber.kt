/*
 * Receives the ongoing play-state updates that BaseRemoteActivity.onResume subscribes to, and sets
 * the mini controller card's visibility from each update. Its rules are the same as for the
 * one-time query, so both listeners land on the same visibility for the same state.
 */
package app.ui.remote

import android.view.View
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import logging.AppLogger

class PlayStateSubscriber(val activity: BaseRemoteActivity) : MediaControl.PlayStateListener {
    /**
     * A failed update is printed to standard output, and the card stays as it was.
     */
    override fun onError(error: ServiceCommandError) {
        println(
            "Error retrieving player state: " +
                    error.localizedMessage
        )
    }

    override fun onSuccess(playState: MediaControl.PlayStateStatus) {
        // Each reported state is logged at debug level before it is applied.
        AppLogger.logger.debug("getPlayState onSuccess: $playState")
        when (playState) {
            MediaControl.PlayStateStatus.Playing -> {
                // Playing, Paused and Buffering hide the card when settings.name is null. A
                // non-null name shows it.
                activity.miniControlCard?.visibility =
                    if (activity.settings.name == null) View.GONE else View.VISIBLE
            }

            MediaControl.PlayStateStatus.Paused -> {
                activity.miniControlCard?.visibility =
                    if (activity.settings.name == null) View.GONE else View.VISIBLE
            }

            MediaControl.PlayStateStatus.Finished -> {
                // Finished and Idle always hide the card, even when a name is stored.
                activity.miniControlCard?.visibility = View.GONE
            }

            MediaControl.PlayStateStatus.Buffering -> {
                activity.miniControlCard?.visibility =
                    if (activity.settings.name == null) View.GONE else View.VISIBLE
            }

            MediaControl.PlayStateStatus.Idle -> {
                activity.miniControlCard?.visibility = View.GONE
            }

            else -> {
                // Unmatched statuses show the card without checking settings.name.
                activity.miniControlCard?.visibility = View.VISIBLE
            }
        }
    }
}
