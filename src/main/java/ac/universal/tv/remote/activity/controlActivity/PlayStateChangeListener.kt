/*
 * Reacts to play-state updates from the device with full bookkeeping. Playing enables the
 * controls, starts the progress timer, requests the duration when the device supports it and marks
 * the media as loaded. Finished and Idle mark the player as not ready and advance through
 * playNextByMode. Unknown and every other state stop the progress timer and mark playback as
 * paused. pendingPosition is what the play/pause button in MusicControlClickListener reads: 1
 * toggles pause, and 2 replays the current item.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.R
import android.util.Log
import android.view.View
import app.ui.remote.BaseRemoteActivity
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import reflect.ViewHelpers

class PlayStateChangeListener(private val activity: MusicControlActivity) : MediaControl.PlayStateListener {

    override fun onSuccess(playState: MediaControl.PlayStateStatus) {
        Log.d("LG", "Playstate changed | playState = $playState")
        when (playState) {
            MediaControl.PlayStateStatus.Playing -> {
                ViewHelpers.enable(activity.binding.controlsLayout)
                activity.startProgressTimer()
                activity.pendingPosition = 1
                // The duration is requested only when a media control exists and the connected
                // device lists the MediaControl.Duration capability.
                if (activity.mediaControl2 != null) {
                    val connectedDevice = activity.connectionManager.connectedDevice
                    if (connectedDevice != null &&
                        connectedDevice.hasCapability("MediaControl.Duration")
                    ) {
                        activity.mediaControl2?.getDuration(activity.durationListener)
                    }
                }
                activity.binding.pauseButton.visibility = View.VISIBLE
                activity.binding.loadingBar.visibility = View.GONE
                // ic_play is shown while playing and ic_pause while paused or stopped, matching
                // what PlaybackResponseListener sets.
                activity.binding.pauseButton.setImageResource(R.drawable.ic_play)
                activity.isPaused = false
            }

            MediaControl.PlayStateStatus.Finished -> {
                // The order differs from the Idle branch: here pendingPosition is already 2 when
                // playNextByMode runs, while Idle sets it only after that call returns.
                activity.pendingPosition = 2
                activity.playNextByMode()
                activity.binding.positionText.text = "--:--"
                activity.binding.durationText.text = "--:--"
                activity.binding.seekBar.progress = 0
                BaseRemoteActivity.isPlayerReady = false
                activity.binding.pauseButton.setImageResource(R.drawable.ic_pause)
            }

            MediaControl.PlayStateStatus.Idle -> {
                BaseRemoteActivity.isPlayerReady = false
                activity.binding.pauseButton.setImageResource(R.drawable.ic_pause)
                activity.playNextByMode()
                activity.pendingPosition = 2
            }

            MediaControl.PlayStateStatus.Unknown -> {
                // Unknown also disables the control layout, unlike the generic branch below, which
                // only stops the timer and marks playback as paused.
                ViewHelpers.disable(activity.binding.controlsLayout)
                val progressTimer = activity.progressTimer
                if (progressTimer != null) {
                    progressTimer.cancel()
                    activity.progressTimer = null
                }
                activity.binding.pauseButton.setImageResource(R.drawable.ic_pause)
                activity.isPaused = true
            }

            else -> {
                val progressTimer = activity.progressTimer
                if (progressTimer != null) {
                    progressTimer.cancel()
                    activity.progressTimer = null
                }
                activity.binding.pauseButton.setImageResource(R.drawable.ic_pause)
                activity.isPaused = true
            }
        }
    }

    override fun onError(error: ServiceCommandError) {
        Log.d("LG", "Playstate Listener error = $error")
    }
}
