/*
 * Mirrors the device volume, a float from 0 to 1, on the fill bar as a 0 to 100 value, and
 * switches the mute icon to match.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.R
import android.util.Log
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError

class VolumeUpdateListener(private val activity: MusicControlActivity) :
    VolumeControl.VolumeListener {

    override fun onSuccess(volume: Float) {
        // At or below 0.01 the volume counts as muted and is forced to exactly 0 on the device;
        // for example, 0.5 shows as 50, and 0.009 shows as 0 with the mute icon.
        if (volume <= 0.01f) {
            activity.binding.fillProgressLayout.setProgress(0, true)
            activity.volumeControl?.setVolume(0f, null)
            activity.binding.muteButton.setImageResource(R.drawable.ic_volume_mute)
        } else {
            activity.binding.fillProgressLayout.setProgress((volume * 100f).toInt(), true)
            activity.binding.muteButton.setImageResource(R.drawable.ic_volume_up)
        }
    }

    override fun onError(error: ServiceCommandError) {
        Log.d("LG", "Error getting Volume: $error")
    }
}
