/*
 * A lighter play-state handler that updates only the play/pause button, the loading bar, isPaused,
 * the controls and pendingPosition; unlike PlayStateChangeListener, it never touches the progress
 * timer, the duration or isPlayerReady. Playing shows the button and marks the media as loaded.
 * Idle advances through playNextByMode. Any state other than Playing, Finished or Idle shows the
 * loading bar and treats playback as paused, and an error shows the loading bar and disables the
 * controls.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.R
import android.util.Log
import android.view.View
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import reflect.ViewHelpers

class PlayStateUiListener(private val activity: MusicControlActivity) : MediaControl.PlayStateListener {

    override fun onSuccess(playState: MediaControl.PlayStateStatus) {
        Log.d("LG", "Playstate changed | playState AAA = $playState")

        when (playState) {
            MediaControl.PlayStateStatus.Playing -> {
                ViewHelpers.enable(activity.binding.controlsLayout)
                activity.isPaused = false
                activity.pendingPosition = 1
                activity.binding.pauseButton.visibility = View.VISIBLE
                activity.binding.loadingBar.visibility = View.GONE
                activity.binding.pauseButton.setImageResource(R.drawable.ic_play)
            }

            MediaControl.PlayStateStatus.Finished -> {
                activity.binding.pauseButton.setImageResource(R.drawable.ic_pause)
            }

            MediaControl.PlayStateStatus.Idle -> {
                activity.binding.pauseButton.setImageResource(R.drawable.ic_pause)
                activity.pendingPosition = 2
                activity.playNextByMode()
            }

            else -> {
                activity.binding.pauseButton.visibility = View.GONE
                activity.binding.loadingBar.visibility = View.VISIBLE
                activity.isPaused = true
                activity.binding.pauseButton.setImageResource(R.drawable.ic_pause)
                // These states keep pendingPosition at 1 with isPaused true, so a play/pause tap
                // sends play instead of replaying the item through playMediaAt.
                activity.pendingPosition = 1
            }
        }
    }

    override fun onError(error: ServiceCommandError) {
        activity.binding.pauseButton.visibility = View.GONE
        activity.binding.loadingBar.visibility = View.VISIBLE
        ViewHelpers.disable(activity.binding.controlsLayout)
        Log.d("LG", "Playstate Listener error = $error")
    }
}
