/*
 * Handles remote session callbacks for SearchActivity. It records the connected device in
 * RemoteState and preferences, drives the activity UI through numbered SearchActionRunnable steps
 * on the main thread, and keeps the device list saved in preferences in step with the view model.
 * onConnected writes state first and then applies a one-second guard based on
 * activity.lastSearchTime, so a repeated callback still updates state but skips the UI steps and
 * list updates. Secret requests open the pairing dialog, and pairing statuses other than OK go to
 * a ChannelRunnable.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.dialogs.RemotePairingDialog
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.model.DeviceModel
import ac.universal.tv.remote.utils.ThreadUtils
import app.remote.SessionCallbacks
import app.remote2.RemoteState
import tasks.ChannelRunnable
import app.remote.dispatch.AppPrefs
import logging.AppLogger
import android.os.Bundle
import com.connectsdk.device.ConnectableDevice
import com.example.myapplication.kunal52.pairing.Pairingmessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DeviceConnectListener(val activity: SearchActivity, val device: ConnectableDevice?) :
    SessionCallbacks {
    override fun onPairingDisconnected(status: String) {
        AppLogger.logger.d("Chromecast Service initalizeRemoteTV onDisconnect $status")
        RemoteState.getInstance(activity).reset()
        ThreadUtils.runOnMainThread(SearchActionRunnable(4, activity))

        // Only disconnects with a status other than these three retry the pending wake target and
        // run step 3; for "usercancelled" only the reset and step 4 happen.
        if (status != "fromSplash" && status != "usercancelled" && status != "STATUS_BAD_SECRET") {
            activity.pendingWakeTarget?.let { activity.runRemote(it) }
            activity.let { ThreadUtils.runOnMainThread(SearchActionRunnable(3, it)) }
        }
    }

    override fun onRemoteError() {
        AppLogger.logger.d("Chromecast Service initalizeRemoteTV sslError")

        // An SSL error only triggers UI step 5; RemoteState is left as it is.
        activity.let { ThreadUtils.runOnMainThread(SearchActionRunnable(5, it)) }
    }

    override fun onConnected() {
        AppLogger.logger.d("Chromecast Service initalizeRemoteTV onConnected")

        // State is written before the time guard below, so even a suppressed repeat callback
        // refreshes RemoteState and the pairing flag.
        RemoteState.getInstance(activity).isConnected = true
        RemoteState.getInstance(activity).connectedDevice = device
        RemoteState.getInstance(activity).deviceName = device?.friendlyName ?: ""
        RemoteState.getInstance(activity).deviceAddress = device?.ipAddress ?: ""
        RemoteState.getInstance(activity).remoteType = RemoteType.CHROME_CAST_TV
        AppPrefs.prefs!!.edit().putBoolean("isPairingSuccessful", true).apply()

        // Ignore repeated connection callbacks within one second
        val now = System.currentTimeMillis()
        // With lastSearchTime 10000 and now 10400 the gap is 400 ms, so the UI steps and the
        // device list update below are skipped.
        if (now - activity.lastSearchTime < 1000) return
        activity.lastSearchTime = now
        activity.let { ThreadUtils.runOnMainThread(SearchActionRunnable(6, it)) }
        activity.pendingWakeTarget?.let { activity.runRemote(it) }
        activity.let { ThreadUtils.runOnMainThread(SearchActionRunnable(3, it)) }

        device?.let { connectedDevice ->

            val model = DeviceModel().apply {
                name = connectedDevice.friendlyName
                series = connectedDevice.modelName
                deviceIp = connectedDevice.ipAddress
                deviceID = connectedDevice.id
                // Null connected service names fall back to "DLNA".
                serviceName = connectedDevice.connectedServiceNames ?: "DLNA"
                connectableDevice = connectedDevice
            }
            val viewModel = activity.deviceViewModel
            val androidDevices = viewModel.androidDevicesFlow.value
            // Devices are matched by IP address only, so a known IP is neither added to the view
            // model again nor saved again.
            val existing =
                androidDevices?.find { it.deviceIp == model.deviceIp }

            if (existing == null) {
                // Publishes a fresh ArrayList with the model appended; a null flow value becomes a
                // one-item list.
                viewModel.androidDevices.value = ArrayList(
                    viewModel.androidDevicesFlow.value
                        .orEmpty()
                        .toMutableList()
                        .apply {
                            add(model)
                        }
                )
                // Gson returns null for a missing preference string, which falls back to an empty
                // list before the model is appended.
                val currentSavedList: ArrayList<DeviceModel> = Gson().fromJson<ArrayList<DeviceModel>>(
                    AppPrefs.prefs!!.getString("SAVE_CONNECTED_DEVICE_ANDROID", null),
                    object : TypeToken<ArrayList<DeviceModel>>() {}.type
                ) ?: ArrayList()

                currentSavedList.add(model)
                val updatedJson = Gson().toJson(currentSavedList)
                AppPrefs.prefs!!.edit().putString("SAVE_CONNECTED_DEVICE_ANDROID", updatedJson).apply()
            }
            // Whether or not a model was added, the view model list is then replaced by the saved
            // JSON, so it shows only saved devices; if nothing was ever saved, this sets null.
            activity.deviceViewModel.androidDevices.value = Gson().fromJson(
                AppPrefs.prefs!!.getString("SAVE_CONNECTED_DEVICE_ANDROID", null),
                object : TypeToken<ArrayList<DeviceModel>>() {}.type
            )
        }


    }

    override fun onSecretRequested() {
        AppLogger.logger.d("Chromecast Service initalizeRemoteTV onSecretRequested")
        activity.hideCastConnectedDialog()
        // runCatching discards any exception from building or showing the dialog, so a failed show
        // just leaves no dialog.
        runCatching {
            val bundle = Bundle()
            val remotePairingFragment = RemotePairingDialog()
            remotePairingFragment.arguments = bundle
            val fragmentManager: androidx.fragment.app.FragmentManager = activity.getSupportFragmentManager()
            remotePairingFragment.show(fragmentManager, "RemotePairingDialogTag")
        }.exceptionOrNull()
    }

    override fun pairingListener(status: Pairingmessage.PairingMessage.Status?) {
        AppLogger.logger.d("Chromecast Service initalizeRemoteTV pairingListener $status")
        // STATUS_OK is only logged; every other status, including null, is handed to
        // ChannelRunnable 19 on the main thread.
        when (status) {
            Pairingmessage.PairingMessage.Status.STATUS_OK -> AppLogger.logger.d("STATUS_OK")

            else -> {
                activity.let { ThreadUtils.runOnMainThread(ChannelRunnable(19, it, status)) }
            }
        }
    }
}
