/*
 * Timer task that polls the connected media device for playback state. It asks for the current
 * position whenever the device supports it. It asks for the duration only when the device cannot
 * push play state and the held media id is not positive. Both requests also need mediaControl2 and
 * a connected device, or that step is skipped. Answers arrive later through the activity's
 * playbackCallback and durationListener, not as return values.
 */
package ac.universal.tv.remote.activity.controlActivity

import android.util.Log
import com.connectsdk.service.capability.MediaControl
import java.util.TimerTask

class ProgressUpdateTask(val activity: MusicControlActivity) : TimerTask() {
    override fun run() {

        Log.d(
            "LG",
            "Updating information"
        )

        // A null device makes the capability check null rather than true, so the request is
        // skipped.
        if ((activity.mediaControl2 != null && activity.connectionManager.connectedDevice != null && activity.connectionManager.connectedDevice?.hasCapability(
                MediaControl.Position
            ) == true)
        ) {
            activity.mediaControl2?.getPosition(activity.playbackCallback)
        }

        if ((activity.mediaControl2 != null
                    && activity.connectionManager.connectedDevice != null && activity.connectionManager.connectedDevice?.hasCapability(
                MediaControl.Duration
            ) == true)
        ) {
            // The duration is only polled when the device cannot push play state updates
            if ((activity.connectionManager.connectedDevice?.hasCapability(MediaControl.PlayState_Subscribe) == false
                        && activity.lastMediaId!! <= 0)
            ) {
                activity.mediaControl2?.getDuration(activity.durationListener)
            }
        }

    }
}
