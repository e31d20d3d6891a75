package app.remote.dispatch

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.utils.AppUtils
import android.content.IntentFilter
import android.media.AudioManager
import android.view.View
import androidx.media3.exoplayer.X0_2
import androidx.media3.exoplayer.h0_2
import logging.AppLogger
import app.dispatch.Assertions
import app.remote2.RemoteState
import callback.IntCallback
import com.google.android.material.sidesheet.SideSheetBehavior
import dialogs.ConnectDialog
import player.MediaPlayerHolder
import receiver.TouchpadListener
import app.ui.remote.BaseRemoteActivity

/**
 * Runs one of several deferred actions. mode picks the action and how target is cast, and arg is
 * passed through. A target of the wrong type for its mode fails with a ClassCastException when
 * run.
 */
class TaskRunnable : Runnable {

    val mode: Int
    val arg: Int
    val target: Any

    /**
     * Mode 1: target is the search screen and arg is the pairing result.
     */
    constructor(arg: Int, activity: SearchActivity) {
        this.mode = 1
        this.arg = arg
        this.target = activity
    }

    /**
     * Mode 2: stream becomes arg, which is used as the index into c.a.
     */
    constructor(c: h0_2, stream: Int, hasVolumeControl: Boolean) {
        this.mode = 2
        this.target = c
        this.arg = stream
    }

    /**
     * The caller picks the mode. Modes 0, 3 and 4 use fixed casts, and any other value treats
     * target as an IntCallback.
     */
    constructor(target: Any, arg: Int, mode: Int) {
        this.mode = mode
        this.target = target
        this.arg = arg
    }

    override fun run() {
        val arg = this.arg
        val target = this.target
        when (mode) {

            0 -> {
                // arg is forwarded unchanged as the audio focus change code.
                val audioFocusListener = target as RegistrarService
                audioFocusListener.listener.onAudioFocusChange(arg)
            }

            1 -> {
                val activity = target as SearchActivity
                // arg is the pairing result: 0 failed, 1 succeeded
                when (arg) {
                    0 -> {
                        // A failure clears the shared remote state and stores false, so the
                        // pairing flag never stays true from an earlier success.
                        RemoteState.getInstance(activity).reset()
                        val editor = AppPrefs.preferences.edit()
                        editor.putBoolean("isSamsungPairingSuccessful", false)
                        editor.apply()
                        activity.hideLoadingDialog()
                        activity.hideCastConnectedDialog()
                        activity.binding.pairingHint.visibility = View.VISIBLE
                    }
                    1 -> {
                        RemoteState.getInstance(activity).muted = true
                        RemoteState.getInstance(activity).connectedDevice = activity.selectedDevice
                        val state = RemoteState.getInstance(activity)
                        val deviceName = activity.selectedDevice?.friendlyName ?: ""
                        val deviceAddress = activity.selectedDevice?.ipAddress ?: ""
                        state.deviceName = deviceName
                        state.deviceAddress = deviceAddress
                        RemoteState.getInstance(activity).remoteType = RemoteType.SAMSUNG_TV
                        val editor = AppPrefs.preferences.edit()
                        editor.putBoolean("isSamsungPairingSuccessful", true)
                        editor.apply()
                        activity.hideLoadingDialog()
                        activity.hideCastConnectedDialog()
                        activity.binding.pairingHint.visibility = View.GONE
                        // Remote state and the stored flag are set even without a selected device.
                        // Only when a device is selected is the Samsung remote attached, the
                        // device reported and the screen finished.
                        if (activity.selectedDevice != null) {
                            RemoteState.getInstance(activity).samsungRemote = BaseRemoteActivity.htc_iot
                            RemoteActivity.samsungRemote = BaseRemoteActivity.htc_iot
                            activity.selectedDevice?.let { activity.saveConnectedDevice(it) }
                            AppUtils.showToast(activity, activity.getString(2131952309))
                            activity.handleAction("finish", true)
                        }
                    }
                    else -> activity.showLoadingDialog()
                }
            }

            2 -> {
                val c = target as h0_2
                c.a.get(arg).e()
                val holder = c.y as MediaPlayerHolder
                holder.sendEvent(holder.createEventTime(), 1033, ConnectDialog(19))
            }

            3 -> {
                val volumeManager = target as X0_2
                val context = volumeManager.a
                val audioManager = context.getSystemService("audio") as AudioManager?
                Assertions.checkNotNull(audioManager)
                volumeManager.d = audioManager
                val touchpadListener = TouchpadListener(volumeManager, 5)
                // If registering the volume-change receiver throws, the error is only logged. e is
                // then left unset, and the step below still runs.
                try {
                    context.registerReceiver(touchpadListener, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
                    volumeManager.e = touchpadListener
                } catch (e1: RuntimeException) {
                    AppLogger.warn("StreamVolumeManager", "Error registering stream volume receiver", e1)
                }
                volumeManager.c.c(volumeManager.a(arg))
            }

            4 -> {
                val behavior = target as SideSheetBehavior<View>
                // With no view available, the behavior is left untouched.
                val view = behavior.q.get() as View?
                    ?: return
                behavior.z(view, arg, false)
            }

            else -> {
                (target as IntCallback).accept(arg)
            }
        }
    }
}
