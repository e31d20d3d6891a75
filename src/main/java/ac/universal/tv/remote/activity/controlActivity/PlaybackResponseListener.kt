package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.utils.EmptyConfig
import app.ui.remote.BaseRemoteActivity
import android.view.View
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/**
 * kind decides what a successful reply does: 0 restarts the progress timer, 1 sets
 * isPaused true, 2 sets it false, and any other value handles a stop. Only kind 0 acts on
 * error, so the timer restarts either way. Kinds 0–2 require owner to be a MusicControlActivity.
 */
class PlaybackResponseListener(private val owner: BaseRemoteActivity, private val kind: Int) :
    ResponseListener<Any> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> (owner as MusicControlActivity).startProgressTimer()
            1 -> {
                (owner as MusicControlActivity).isPaused = true
                owner.binding.pauseButton.setImageResource(R.drawable.ic_pause)
                EmptyConfig(true, 200, "MediaPaused")
            }
            2 -> {
                (owner as MusicControlActivity).isPaused = false
                owner.binding.pauseButton.setImageResource(R.drawable.ic_play)
                EmptyConfig(true, 200, "MediaPlayed")
            }
            else -> {
                EmptyConfig(true, 200, "MediaStop")
                BaseRemoteActivity.isPlayerReady = false
                BaseRemoteActivity.isInterstitialShown = false
                owner.miniControlCard?.visibility = View.GONE
            }
        }
    }

    override fun onError(error: ServiceCommandError) {
        when (kind) {
            0 -> (owner as MusicControlActivity).startProgressTimer()
            else -> {

            }
        }

    }
}
