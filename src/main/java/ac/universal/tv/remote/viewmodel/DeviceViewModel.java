package ac.universal.tv.remote.viewmodel;

import app.remote.dispatch.AppPrefs;

import ac.universal.tv.remote.utils.MainPreferences$getSaveDeviceList$type$1;
import ac.universal.tv.remote.utils.MainPreferences$getSaveDeviceListAndroid$type$1;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeviceViewModel extends ViewModel {
    public final StateFlow connectedDevicesFlow;
    public final MutableStateFlow connectedDevices;
    public final StateFlow androidDevicesFlow;
    public final MutableStateFlow androidDevices;

    /**
     * Both lists are read from preferences once, here; later preference writes do not reach these
     * flows.
     */
    public DeviceViewModel() {
        Gson _tempSaveDeviceList = new Gson();
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        Type type = new MainPreferences$getSaveDeviceList$type$1().getType();
        // When the key is missing, getString returns null and Gson turns a null string into null,
        // so the flow starts as null rather than an empty list.
        this.connectedDevices = StateFlowKt.MutableStateFlow((ArrayList) _tempSaveDeviceList.fromJson(sharedPreferences.getString("SAVE_CONNECTED_DEVICE", null), type));
        // Read-only view for collectors; only connectedDevices can be updated.
        this.connectedDevicesFlow = FlowKt.asStateFlow(this.connectedDevices);
        Gson _tempSaveDeviceListAndroid = new Gson();
        SharedPreferences sharedPreferences2 = AppPrefs.prefs;
        Type type2 = new MainPreferences$getSaveDeviceListAndroid$type$1().getType();
        this.androidDevices = StateFlowKt.MutableStateFlow((ArrayList) _tempSaveDeviceListAndroid.fromJson(sharedPreferences2.getString("SAVE_CONNECTED_DEVICE_ANDROID", null), type2));
        this.androidDevicesFlow = FlowKt.asStateFlow(this.androidDevices);
    }
}
