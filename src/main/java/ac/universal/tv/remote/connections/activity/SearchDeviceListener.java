/*
 * Connect SDK listener that follows a SearchActivity's connection to its selectedDevice and
 * mirrors the outcome into the shared RemoteState. Connection failure, disconnect and pairing
 * failure clear isConnecting, hide the LG pairing dialog, reset RemoteState and refresh the search
 * UI. Connection or pairing success sets isConnected, stores the device, its name, its IP and the
 * LG_TV remote type, then finishes the screen with handleAction("finish", true). Each callback
 * reads selectedDevice from the activity at call time, so that field must point at the device
 * being connected.
 */
package ac.universal.tv.remote.connections.activity;

import ac.universal.tv.remote.enumation.RemoteType;
import ac.universal.tv.remote.utils.AppUtils;

import app.remote.dispatch.AppPrefs;
import app.remote2.RemoteState;

import text.StringUtils;

import logging.AppLogger;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import java.util.List;

public final class SearchDeviceListener implements DeviceService.DeviceServiceListener {
    public final SearchActivity activity;

    public SearchDeviceListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // com.connectsdk.service.DeviceService.DeviceServiceListener
    public final void onCapabilitiesUpdated(DeviceService deviceService, List list, List list2) {
        // A null service is tolerated; the message then shows null in place of the service name.
        AppLogger.logger.debug(StringUtils.concat("SearchActivity deviceServiceListeners onCapabilitiesUpdated:", deviceService != null ? deviceService.getServiceName() : null));
    }

    @Override // com.connectsdk.service.DeviceService.DeviceServiceListener
    public final void onConnectionFailure(DeviceService deviceService, Error error) {
        SearchActivity searchActivity = this.activity;
        // isConnecting is cleared before the UI refresh below, so the refreshed search state no
        // longer reflects an attempt in progress.
        searchActivity.isConnecting = false;
        AppLogger.logger.debug(StringUtils.concatFour("SearchActivity deviceServiceListeners onConnectionFailure:", deviceService != null ? deviceService.getServiceName() : null, " and ", error != null ? error.getMessage() : null));
        searchActivity.hideLgPairingDialog();
        RemoteState.getInstance(searchActivity).reset();
        // The toast reports a time-out for every connection failure, whatever error was passed in.
        AppUtils.showToast(searchActivity, "Connection Time out");
        searchActivity.updateSearchState();
        searchActivity.hideCastConnectedDialog();
    }

    /**
     * No action is taken here; only the other callbacks change state.
     */
    @Override // com.connectsdk.service.DeviceService.DeviceServiceListener
    public final void onConnectionRequired(DeviceService deviceService) {
    }

    @Override // com.connectsdk.service.DeviceService.DeviceServiceListener
    public final void onConnectionSuccess(DeviceService deviceService) {
        String friendlyName;
        String ipAddress;
        AppLogger.logger.debug(StringUtils.concat("SearchActivity deviceServiceListeners onConnectionSuccess:", deviceService != null ? deviceService.getServiceName() : null));
        // The pairing flag is written with apply, which commits to shared preferences
        // asynchronously, before the device is saved.
        AppPrefs.preferences.edit().putBoolean("isPairingSuccessful", true).apply();
        SearchActivity searchActivity = this.activity;
        ConnectableDevice connectableDevice = searchActivity.selectedDevice;
        // With no selected device nothing is saved here, but the steps below still run and use
        // empty strings for the name and address.
        if (connectableDevice != null) {
            searchActivity.saveConnectedDevice(connectableDevice);
        }
        searchActivity.isConnecting = false;
        RemoteState.Companion remoteCompanion = RemoteState.Companion;
        // Setting isConnected to true marks the shared state as connected. RemoteBrandClickListener and
        // RemoteFlowCollector read this flag.
        remoteCompanion.getInstance(searchActivity).isConnected = true;
        remoteCompanion.getInstance(searchActivity).setConnectedDevice(searchActivity.selectedDevice);
        RemoteState instance = remoteCompanion.getInstance(searchActivity);
        ConnectableDevice connectableDevice2 = searchActivity.selectedDevice;
        // Falls back to an empty string when there is no selected device or it has no friendly
        // name, so deviceName is never null; the address below works the same way.
        if (connectableDevice2 == null || (friendlyName = connectableDevice2.getFriendlyName()) == null) {
            friendlyName = "";
        }
        ConnectableDevice connectableDevice3 = searchActivity.selectedDevice;
        if (connectableDevice3 == null || (ipAddress = connectableDevice3.getIpAddress()) == null) {
            ipAddress = "";
        }
        instance.deviceName = friendlyName;
        instance.deviceAddress = ipAddress;
        // The remote type is set to LG_TV regardless of which service connected.
        remoteCompanion.getInstance(searchActivity).setRemoteType(RemoteType.LG_TV);
        searchActivity.updateSearchState();
        searchActivity.hideCastConnectedDialog();
        // Passes true, where the click listeners pass false for the same "finish" action.
        searchActivity.handleAction("finish", true);
    }

    @Override // com.connectsdk.service.DeviceService.DeviceServiceListener
    public final void onDisconnect(DeviceService deviceService, Error error) {
        SearchActivity searchActivity = this.activity;
        searchActivity.isConnecting = false;
        searchActivity.hideLgPairingDialog();
        // Same cleanup sequence as a connection failure, but no toast is shown and the log line
        // comes last.
        RemoteState.getInstance(searchActivity).reset();
        searchActivity.updateSearchState();
        searchActivity.hideCastConnectedDialog();
        AppLogger.logger.debug(StringUtils.concat("SearchActivity deviceServiceListeners onDisconnect:", deviceService != null ? deviceService.getServiceName() : null));
    }

    @Override // com.connectsdk.service.DeviceService.DeviceServiceListener
    public final void onPairingFailed(DeviceService deviceService, Error error) {
        AppLogger.logger.debug(StringUtils.concatFour("SearchActivity deviceServiceListeners onPairingFailed:", deviceService != null ? deviceService.getServiceName() : null, " and ", error != null ? error.getMessage() : null));
        SearchActivity searchActivity = this.activity;
        searchActivity.isConnecting = false;
        searchActivity.hideLgPairingDialog();
        RemoteState.getInstance(searchActivity).reset();
        searchActivity.updateSearchState();
        searchActivity.hideCastConnectedDialog();
    }

    @Override // com.connectsdk.service.DeviceService.DeviceServiceListener
    public final void onPairingRequired(DeviceService deviceService, DeviceService.PairingType pairingType, Object obj) {
        // Built by plain concatenation, so a null service, pairing type or data object appears as
        // "null".
        AppLogger.logger.debug("SearchActivity deviceServiceListeners onPairingRequired:" + (deviceService != null ? deviceService.getServiceName() : null) + " " + pairingType + "  and " + obj);
        SearchActivity searchActivity = this.activity;
        // The cast dialog is hidden first. The pairing dialog is then shown only if a device is
        // selected; with none, the request is only logged.
        searchActivity.hideCastConnectedDialog();
        ConnectableDevice connectableDevice = searchActivity.selectedDevice;
        if (connectableDevice != null) {
            searchActivity.showLgPairingDialog(connectableDevice);
        }
    }

    /**
     * Sets the same RemoteState fields as onConnectionSuccess. Unlike it, this callback does not
     * save the device, write the pairing preference, clear isConnecting or hide the cast dialog.
     */
    @Override // com.connectsdk.service.DeviceService.DeviceServiceListener
    public final void onPairingSuccess(DeviceService deviceService) {
        String friendlyName;
        String ipAddress;
        AppLogger.logger.debug(StringUtils.concat("SearchActivity deviceServiceListeners onPairingSuccess:", deviceService != null ? deviceService.getServiceName() : null));
        SearchActivity searchActivity = this.activity;
        RemoteState.Companion remoteCompanion = RemoteState.Companion;
        remoteCompanion.getInstance(searchActivity).isConnected = true;
        remoteCompanion.getInstance(searchActivity).setConnectedDevice(searchActivity.selectedDevice);
        RemoteState instance = remoteCompanion.getInstance(searchActivity);
        ConnectableDevice connectableDevice = searchActivity.selectedDevice;
        if (connectableDevice == null || (friendlyName = connectableDevice.getFriendlyName()) == null) {
            friendlyName = "";
        }
        ConnectableDevice connectableDevice2 = searchActivity.selectedDevice;
        if (connectableDevice2 == null || (ipAddress = connectableDevice2.getIpAddress()) == null) {
            ipAddress = "";
        }
        instance.deviceName = friendlyName;
        instance.deviceAddress = ipAddress;
        remoteCompanion.getInstance(searchActivity).setRemoteType(RemoteType.LG_TV);
        searchActivity.updateSearchState();
        searchActivity.handleAction("finish", true);
    }
}
