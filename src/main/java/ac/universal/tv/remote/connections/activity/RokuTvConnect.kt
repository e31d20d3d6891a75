/*
 * Confirms a Roku TV is reachable by fetching its device description from the last known host,
 * then records the connection in the shared remote state on the main thread. On success it marks
 * pairing done, saves the device, sets the remote type to Roku and finishes through handleAction.
 * An I/O failure instead clears the remote state, hides the connecting dialog and shows the
 * instructions dialog.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.dialogs.InstructionsDialog
import ac.universal.tv.remote.enumation.RemoteType
import com.connectsdk.device.ConnectableDevice
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import model.DeviceDescription
import network.DeviceDescriptionFetcher
import app.remote2.RemoteState
import app.remote.dispatch.AppPrefs

suspend fun SearchActivity.connectRokuTv(device: ConnectableDevice?) {
    try {
        // The host comes from RemoteState, not from the passed device, so lastHost has to be set
        // before this runs.
        val fetcher = DeviceDescriptionFetcher(RemoteState.getInstance(this@connectRokuTv).lastHost)

        // Fetching the description proves the Roku device is reachable
        val tv = fetcher.fetch().value as DeviceDescription
        // Preference, state and dialog updates are switched to the main thread because the fetch
        // may run on another dispatcher.
        withContext(Dispatchers.Main) {
            AppPrefs.prefs.edit().putBoolean("isPairingSuccessful", true).apply()
            device?.let { saveConnectedDevice(it) }
            isConnecting = false
            RemoteState.getInstance(this@connectRokuTv).deviceUrl = urlHolder
            RemoteState.getInstance(this@connectRokuTv).isConnected = true
            RemoteState.getInstance(this@connectRokuTv).connectedDevice =
                selectedDevice
            val remoteState = RemoteState.getInstance(this@connectRokuTv)
            // A missing name or IP is stored as an empty string rather than null.
            val deviceName = selectedDevice?.friendlyName ?: ""
            val deviceIp = selectedDevice?.ipAddress ?: ""
            remoteState.deviceName = deviceName
            remoteState.deviceIp = deviceIp
            RemoteState.getInstance(this@connectRokuTv)
                .remoteType = RemoteType.ROKU_TV
            hideCastConnectedDialog()
            handleAction("finish", false)
        }
    } catch (ex: IOException) {
        withContext(Dispatchers.Main) {
            isConnecting = false
            hideCastConnectedDialog()
            // Resetting drops any partly recorded connection so the remote does not look connected
            // after the failure.
            RemoteState.getInstance(this@connectRokuTv).reset()
            InstructionsDialog { }.show(
                supportFragmentManager,
                "ROKU_DIALOG_TAG"
            )
        }
        AppLogger.error("RokuTV Remote SearchActivity Service Roku device exception ${ex.message}")
    }
}
