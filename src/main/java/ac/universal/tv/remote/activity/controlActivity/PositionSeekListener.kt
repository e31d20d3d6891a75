/*
 * Completes a seek once the device reports its position: it moves 10000 ms forward, or back when
 * isRewind is true, and passes the result to activity.seekTo.
 */
package ac.universal.tv.remote.activity.controlActivity

import android.util.Log
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class PositionSeekListener(private val isRewind: Boolean, private val activity: MusicControlActivity) :
    MediaControl.PositionListener {
    override fun onSuccess(position: Long) {
        val currentPosition: Long = position
        // Calculate the new position
        val newPosition = if (!isRewind) currentPosition + 10000 else (currentPosition - 10000)
        activity.seekTo(newPosition)
    }

    override fun onError(error: ServiceCommandError) {
        // On error, no seek is sent.
        Log.e("LG", "Error fetching current position: ${error.message}")
    }
}
