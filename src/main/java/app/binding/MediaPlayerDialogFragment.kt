/*
 * A base bottom-sheet fragment that, on creation, takes the MediaPlayer capability of the
 * currently connected device, if there is one, for subclasses to use through mediaPlayer. It
 * listens to app preferences from each resume until it is destroyed. On view creation it dims the
 * background and hands sheet sizing to BottomSheetShowListener for when the dialog shows.
 */
package app.binding

import ac.universal.tv.remote.R
import app.remote.dispatch.AppPrefs
import app.remote2.DeviceConnectionManager
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import com.connectsdk.service.capability.MediaPlayer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class MediaPlayerDialogFragment : BottomSheetDialogFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Stays null when no manager is available or no device is connected.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Lazy, so the connection manager is first fetched in onCreate, once the fragment has a
     * context, not when the fragment is constructed.
     */
    val deviceState = lazy(ViewBindingFactory(this, 0) as () -> DeviceConnectionManager?)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
        deviceState.value?.let { deviceManager ->
            if (deviceManager.connectedDevice != null) {
                mediaPlayer =
                    deviceManager.connectedDevice?.getCapability(MediaPlayer::class.java)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        AppPrefs.prefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    final override fun onResume() {
        super.onResume()
        AppPrefs.prefs.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Final and empty, so preference changes have no effect on this fragment or its subclasses.
     */
    final override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.5F)
        dialog?.setOnShowListener(BottomSheetShowListener(this))
    }


}
