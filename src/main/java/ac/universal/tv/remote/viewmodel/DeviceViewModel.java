/*
 * Restores two saved device lists from shared preferences when the view model is created and
 * exposes each one as a StateFlow. Each list is stored as JSON under its own key and parsed by
 * Gson into an ArrayList of DeviceModel. When nothing is stored, getString returns null and Gson
 * returns null, so either flow can start with a null value.
 */
package ac.universal.tv.remote.viewmodel;

import app.remote.dispatch.AppPrefs;

import ac.universal.tv.remote.model.DeviceModel;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeviceViewModel extends ViewModel {
    public final StateFlow<ArrayList<DeviceModel>> connectedDevicesFlow;
    public final MutableStateFlow<ArrayList<DeviceModel>> connectedDevices;
    public final StateFlow<ArrayList<DeviceModel>> androidDevicesFlow;
    public final MutableStateFlow<ArrayList<DeviceModel>> androidDevices;

    public DeviceViewModel() {
        Gson _tempSaveDeviceList = new Gson();
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DeviceModel objects rather than generic maps.
        Type type = new TypeToken<ArrayList<DeviceModel>>() {}.getType();
        this.connectedDevices = StateFlowKt.MutableStateFlow((ArrayList<DeviceModel>) _tempSaveDeviceList.fromJson(sharedPreferences.getString("SAVE_CONNECTED_DEVICE", null), type));
        // asStateFlow wraps the same MutableStateFlow, so values set on connectedDevices appear on
        // connectedDevicesFlow, and holders of the wrapper can only read.
        this.connectedDevicesFlow = FlowKt.asStateFlow(this.connectedDevices);
        Gson _tempSaveDeviceListAndroid = new Gson();
        SharedPreferences sharedPreferences2 = AppPrefs.prefs;
        Type type2 = new TypeToken<ArrayList<DeviceModel>>() {}.getType();
        // The same steps run under a separate key for Android devices, so the two lists load and
        // change independently.
        this.androidDevices = StateFlowKt.MutableStateFlow((ArrayList<DeviceModel>) _tempSaveDeviceListAndroid.fromJson(sharedPreferences2.getString("SAVE_CONNECTED_DEVICE_ANDROID", null), type2));
        this.androidDevicesFlow = FlowKt.asStateFlow(this.androidDevices);
    }
}
