/*
 * Turns one play-state reply from a connected device into the visibility of the mini controller
 * card. BaseRemoteActivity.onResume passes an instance to getPlayState right after subscribing to
 * play state.
 */
package app.ui.remote

import android.view.View
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class PlayStateQueryListener(val activity: BaseRemoteActivity) : MediaControl.PlayStateListener {
    /**
     * A failed query is only printed to standard output, and the card keeps its current
     * visibility.
     */
    override fun onError(error: ServiceCommandError) {
        println(
            "Error retrieving player state: " +
                    error.localizedMessage
        )
    }

    override fun onSuccess(playState: MediaControl.PlayStateStatus) {
        when (playState) {
            // For Playing, Paused and Buffering, the card shows only while settings.name is
            // non-null. For example, a null name keeps it hidden during playback.
            MediaControl.PlayStateStatus.Playing -> {
                // If initMiniControlView has not bound the card, the safe call leaves nothing to
                // update.
                activity.miniControlCard?.visibility =
                    if (activity.settings.name != null) View.VISIBLE else View.GONE
            }

            MediaControl.PlayStateStatus.Paused -> {
                activity.miniControlCard?.visibility =
                    if (activity.settings.name != null) View.VISIBLE else View.GONE
            }

            MediaControl.PlayStateStatus.Finished -> {
                activity.miniControlCard?.visibility = View.GONE
            }

            MediaControl.PlayStateStatus.Buffering -> {
                activity.miniControlCard?.visibility =
                    if (activity.settings.name != null) View.VISIBLE else View.GONE
            }

            MediaControl.PlayStateStatus.Idle -> {
                activity.miniControlCard?.visibility = View.GONE
            }

            else -> {
                // A status not matched above shows the card whatever settings.name holds.
                activity.miniControlCard?.visibility = View.VISIBLE
            }
        }
    }
}
