/*
 * Runs one of several UI steps on a SearchActivity, chosen by the actionId fixed at construction,
 * so a single Runnable class can be posted for failure, cancel, timeout, SSL error, pairing and
 * search-end events. Most branches reset RemoteState or tear down the activity's configHelper, and
 * the search-end branches rebuild the device list view from activity.devices.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.utils.AppUtils

import androidx.core.content.edit

import app.remote2.RemoteState
import app.remote.dispatch.AppPrefs

import reflect.ViewHelpers

class SearchActionRunnable(
    private val actionId: Int,
    private val activity: SearchActivity,
) : Runnable {
    /**
     * Ids above 10 and negative ids fall to the else branch.
     */
    override fun run() {
        when (actionId) {
            0 -> {
                activity.hideLoadingDialog()
                AppUtils.showToast(activity,activity.getString(R.string.connection_failed))
                activity.handleAction("finish",false)
            }

            // The listener is cleared before disconnect and the reference dropped afterwards, so
            // the activity keeps no link to this helper once it is torn down and a later connect
            // needs a new one.
            1 -> {
                RemoteState.getInstance(activity).reset()
                activity.remoteApplication.configHelper?.listener = null
                activity.remoteApplication.configHelper?.disconnect("usercancelled")
                activity.remoteApplication.configHelper = null
            }

            2 -> {
                RemoteState.getInstance(activity).reset()
                AppUtils.showToast(activity,"Connection Time out")
                // On timeout, finish and refresh get ViewHelpers.enable and isConnecting is cleared so a new
                // attempt can start.
                ViewHelpers.enable(activity.binding.section.secondaryButton)
                ViewHelpers.enable(activity.binding.section.primaryButton)
                RemoteState.getInstance(activity).reset()
                activity.isConnecting = false
            }

            3 -> {
                activity.handleAction("finish",true)
            }

            4 -> {
                activity.hideLoadingDialog()
            }

            5 -> {
                RemoteState.getInstance(activity).reset()

                // The pairing flag is stored as false before the helper is torn down, and 100 ms
                // later activity.actionRunnable is posted on the main handler.
                AppPrefs.preferences!!.edit { putBoolean("isPairingSuccessful", false) }

                activity.remoteApplication.configHelper?.listener = null
                activity.remoteApplication.configHelper?.disconnect("SSLERROR")
                activity.remoteApplication.configHelper = null
                activity.mainHandler.postDelayed(activity.actionRunnable, 100)
            }

            6 -> {
                activity.hideLoadingDialog()
                AppUtils.showToast(activity,activity.getString(R.string.pairing_canceled))
            }

            7 -> {
                activity.hideLoadingDialog()
            }
            // Cases 8, 9 and 10 end a search the same way: clear isBusy, refresh the search state,
            // show the list layout, update the count and adapter from devices, then stopSearch; 9
            // and 10 additionally make actionText or progressLayout clickable again.
            8 -> {
                activity.isBusy = false
                activity.updateSearchState()
                activity.updateLayout(true, false, false)
                activity.updateDeviceCount(activity.devices.size)
                activity.deviceAdapter?.setDevices(activity.devices)
                activity.stopSearch()
            }
            9 -> {
                activity.isBusy = false
                activity.binding.panel.actionText.setClickable(true)
                activity.updateSearchState()
                activity.updateLayout(true, false, false)
                activity.updateDeviceCount(activity.devices.size)
                activity.deviceAdapter?.setDevices(activity.devices)
                activity.stopSearch()
            }

            10 -> {
                activity.isBusy = false
                activity.binding.progressLayout.setClickable(true)
                activity.updateSearchState()
                activity.updateLayout(true, false, false)
                activity.updateDeviceCount(activity.devices.size)
                activity.deviceAdapter?.setDevices(activity.devices)
                activity.stopSearch()
            }
            else -> {
                // With no devices the layout takes its empty form (false, true, false); with one
                // or more it takes the list form (true, false, false).
                if (activity.devices.isEmpty()) {
                    activity.updateLayout(false, true, false)
                } else {
                    activity.updateLayout(true, false, false)
                }
            }
        }
    }
}
