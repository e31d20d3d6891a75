/*
 * Reacts to Connect SDK device-service events for SearchActivityCasting. On connection success it
 * resets RemoteState, stops and destroys discovery, stores a device key, enqueues a one-time
 * WebService work request and finishes the activity. Failure, disconnect and pairing failure
 * re-enable the cross button and hide the connecting dialog. A pairing request swaps that dialog
 * for the LG pairing dialog, shown for the connection manager's current device.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.httpserver.WebService
import ac.universal.tv.remote.utils.AppUtils
import app.remote2.DeviceConnectionManager
import app.ui.remote.BaseRemoteActivity
import app.remote2.RemoteState
import androidx.datastore.preferences.protobuf.W0_2
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import logging.AppLogger

class CastingServiceListener(val activity: SearchActivityCasting) : DeviceService.DeviceServiceListener {
    override fun onPairingSuccess(service: DeviceService?) {}

    override fun onConnectionFailure(service: DeviceService?, error: Error?) {

        // Any connection failure is reported to the user as a time-out, whatever the error passed
        // in.
        DeviceConnectionManager.getInstance(activity).disconnect(2)
        AppUtils.showToast(activity, "Connection Time out")
        SearchActivityCasting.enableCrossButton(activity)
        activity.hideCastConnectedDialog()
    }


    override fun onConnectionSuccess(service: DeviceService?) {
        AppLogger.logger.d("SearchActivity Connection onConnectionSuccess:${service?.serviceName}")
        RemoteState.getInstance(activity).reset()

        // Stopping and destroying discovery can throw; any exception is swallowed so the rest of
        // the success path still runs.
        try {
            DiscoveryManager.getInstance().stop()
            DiscoveryManager.destroy()
        } catch (ex: Exception) {
        }
        BaseRemoteActivity.deviceKey = W0_2.l(activity)
        // Each success enqueues a new request tagged with WebService.workerTag, so repeated
        // successes queue more than one.
        val work = OneTimeWorkRequest.Builder(WebService::class.java)
            .addTag(WebService.workerTag)
            .build()
        WorkManager.getInstance(activity).enqueue(work)
        SearchActivityCasting.enableCrossButton(activity)
        // Finishing the search screen is the last step, after the worker has been queued.
        activity.finish()
    }

    override fun onDisconnect(service: DeviceService?, error: Error?) {
        SearchActivityCasting.enableCrossButton(activity)
        activity.hideCastConnectedDialog()
        AppLogger.logger.d("SearchActivity Connection onDisconnect:${service?.serviceName}")
    }

    /**
     * Pairing failure resets the screen as a disconnect does.
     */
    override fun onPairingFailed(service: DeviceService?, error: Error?) {
        SearchActivityCasting.enableCrossButton(activity)
        activity.hideCastConnectedDialog()
    }

    override fun onCapabilitiesUpdated(
        service: DeviceService?,
        supportedCapabilities: MutableList<String>?,
        removedCapabilities: MutableList<String>?
    ) {
        AppLogger.logger.d("SearchActivity Connection onCapabilitiesUpdated:${service?.serviceName}")
    }

    override fun onConnectionRequired(service: DeviceService?) {

    }

    override fun onPairingRequired(service: DeviceService?, pairingType: DeviceService.PairingType?, pairingData: Any?) {
        activity.hideCastConnectedDialog()

        // The !! throws if the connection manager holds no connected device when pairing is
        // requested.
        val connectableDevice: ConnectableDevice = activity.connectionManager.connectedDevice!!
        activity.showLgPairingDialog(connectableDevice)

    }
}
