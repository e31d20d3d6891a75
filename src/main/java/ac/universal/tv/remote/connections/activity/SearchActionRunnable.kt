package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.utils.AppUtils

import androidx.core.content.edit

import app.remote2.RemoteState
import app.remote.dispatch.AppPrefs

import kotlin.reflect.v_2

/**
 * actionId selects one UI step on SearchActivity. Ids from 11 upward fall to the empty-state
 * branch.
 */
class SearchActionRunnable(
    private val actionId: Int,
    private val activity: SearchActivity,
) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                activity.hideLoadingDialog()
                AppUtils.showToast(activity,activity.getString(R.string.connection_failed))
                activity.finishWith("finish",false)
            }

            1 -> {
                RemoteState.getPref(activity).onLaunched()
                // The listener is cleared before disconnect so the controller stops calling back
                // into the activity while it is dropped.
                activity.remoteApplication.controller?.listener = null
                activity.remoteApplication.controller?.disconnect("usercancelled")
                activity.remoteApplication.controller = null
            }

            2 -> {
                RemoteState.getPref(activity).onLaunched()
                AppUtils.showToast(activity,"Connection Time out")
                // On timeout, finish and refresh get v_2.l and isPairing is cleared so a new
                // attempt can start.
                v_2.l(activity.getBinding().section.secondaryButton)
                v_2.l(activity.getBinding().section.primaryButton)
                activity.resetConnection()
                activity.isPairing = false
            }

            3 -> {
                activity.finishWith("finish",true)
            }

            4 -> {
                activity.hideLoadingDialog()
            }

            5 -> {
                RemoteState.getPref(activity).onLaunched()

                // The pairing flag is set to false before disconnecting. The reset is posted 100
                // ms later through the activity handler.
                AppPrefs.preferences!!.edit { putBoolean("isPairingSuccessful", false) }

                activity.remoteApplication.controller?.listener = null
                activity.remoteApplication.controller?.disconnect("SSLERROR")
                activity.remoteApplication.controller = null
                activity.handler.postDelayed(activity.resetRunnable, 100)
            }

            6 -> {
                activity.hideLoadingDialog()
                AppUtils.showToast(activity,activity.getString(R.string.pairing_canceled))
            }

            7 -> {
                activity.hideLoadingDialog()
            }
            // Ids 8, 9 and 10 differ only in which view, if any, becomes clickable again before
            // the list is redisplayed.
            8 -> {
                activity.isBusy = false
                activity.resetState()
                activity. setPanelVisibility(true, false, false)
                activity. setDeviceCount(activity. devices.size)
                activity.deviceAdapter?.setDevices(activity. devices)
                activity.showScanning()
            }
            9 -> {
                activity.isBusy = false
                activity.getBinding().panel.actionText.setClickable(true)
                activity.resetState()
                activity. setPanelVisibility(true, false, false)
                activity. setDeviceCount(activity. devices.size)
                activity.deviceAdapter?.setDevices(activity. devices)
                activity.showScanning()
            }

            10 -> {
                activity.isBusy = false
                activity.getBinding().progressLayout.setClickable(true)
                activity.resetState()
                activity. setPanelVisibility(true, false, false)
                activity. setDeviceCount(activity. devices.size)
                activity.deviceAdapter?.setDevices(activity. devices)
                activity.showScanning()
            }
            else -> {
                // Same rule as updateEmptyState: an empty list shows only the panel.
                if (activity.devices.isEmpty()) {
                    activity. setPanelVisibility(false, true, false)
                } else {
                    activity. setPanelVisibility(true, false, false)
                }
            }
        }
    }
}
