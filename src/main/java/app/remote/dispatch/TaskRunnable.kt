/*
 * Runs a deferred action chosen by mode: mode 1 applies a Samsung pairing outcome to a
 * SearchActivity, and any other mode passes arg to an IntConsumer. In mode 1 the shared
 * RemoteState, the isSamsungPairingSuccessful preference and the activity's dialogs and empty-text
 * view are updated together. On success with a selected device, the activity also saves that
 * device and finishes. All three fields are fixed at construction and read only in run.
 */
package app.remote.dispatch

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.utils.AppUtils
import android.view.View
import app.remote2.RemoteState
import java.util.function.IntConsumer
import app.ui.remote.BaseRemoteActivity

class TaskRunnable : Runnable {

    /**
     * 1 selects the SearchActivity path; every other value selects the IntConsumer path.
     */
    val mode: Int
    val arg: Int
    /**
     * Typed as Any and cast inside run, so its runtime type must match mode or run throws
     * ClassCastException.
     */
    val target: Any

    /**
     * Fixes mode at 1, which makes run treat target as a SearchActivity.
     */
    constructor(arg: Int, activity: SearchActivity) {
        this.mode = 1
        this.arg = arg
        this.target = activity
    }

    /**
     * The caller picks the mode. Any value other than 1 treats target as an
     * IntConsumer.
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

            1 -> {
                // Any arg other than 0 or 1, such as 2, only shows the loading dialog and changes
                // no state.
                val activity = target as SearchActivity
                // arg is the pairing result: 0 failed, 1 succeeded
                when (arg) {
                    // Failure clears RemoteState, stores false for the pairing flag, closes both
                    // dialogs and shows the empty text.
                    0 -> {
                        RemoteState.getInstance(activity).reset()
                        val editor = AppPrefs.preferences.edit()
                        editor.putBoolean("isSamsungPairingSuccessful", false)
                        editor.apply()
                        activity.hideLoadingDialog()
                        activity.hideCastConnectedDialog()
                        activity.binding.emptyText.visibility = View.VISIBLE
                    }
                    1 -> {
                        // Success stores the selected device with its name and address, falling
                        // back to empty strings when no device is selected, and sets the remote
                        // type to Samsung.
                        RemoteState.getInstance(activity).isConnected = true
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
                        activity.binding.emptyText.visibility = View.GONE
                        // Saving the device, showing the toast and finishing happen only when a
                        // device is selected; without one, the state is still marked connected but
                        // the activity stays open.
                        if (activity.selectedDevice != null) {
                            RemoteState.getInstance(activity).samsungRemote = BaseRemoteActivity.htc_iot
                            RemoteActivity.samsungTVRemote = BaseRemoteActivity.htc_iot
                            activity.selectedDevice?.let { activity.saveConnectedDevice(it) }
                            // The toast text comes from a string resource id.
                            AppUtils.showToast(activity, activity.getString(2131952309))
                            activity.handleAction("finish", true)
                        }
                    }
                    else -> activity.showLoadingDialog()
                }
            }

            else -> {
                (target as IntConsumer).accept(arg)
            }
        }
    }
}
