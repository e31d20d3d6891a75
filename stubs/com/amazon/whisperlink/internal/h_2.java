/*
 * Stand-in for Amazon WhisperLink (not served): the device manager service ("amzn.dmgr") that
 * remote devices call to learn this device and its services and to report theirs.
 */
package com.amazon.whisperlink.internal;

import app.service.rpc.ConnectResponse;
import app.service.rpc.DeviceManagerProcessor;
import app.services.CacheService;

import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TProcessor;

public class h_2 extends CacheService implements ConnectResponse {
    public final o_2 discoveryManager;

    public h_2(o_2 discoveryManager) {
        this.discoveryManager = discoveryManager;
    }

    @Override
    public Description createDescription() {
        Description d = new Description();
        d.sid = "amzn.dmgr";
        d.accessLevel = AccessLevel.ALL.getValue();
        d.version = 2;
        d.minSupportedVersion = 2;
        return d;
    }

    @Override
    public TProcessor getProcessor() {
        return new DeviceManagerProcessor(this);
    }

    private List<Description> localServices() {
        return new ArrayList<Description>(this.discoveryManager.a.localServices.values());
    }

    private static v_2 explorer(String explorerId) {
        for (v_2 explorer : o_2.f()) {
            if (explorer.d().equals(explorerId) || explorer.h().equals(explorerId)) return explorer;
        }
        return null;
    }

    @Override
    public void remoteServicesFound(Device device, List list, String sid) {
        v_2 explorer = explorer(sid);
        this.discoveryManager.b(explorer, device);
        for (Object d : list) this.discoveryManager.i(explorer, (Description) d, device);
    }

    @Override
    public Description getLocalService(String sid) {
        return this.discoveryManager.a.localServices.get(sid);
    }

    @Override
    public DeviceServices getDeviceServicesBySid(String sid) {
        List<Description> match = new ArrayList<>();
        Description d = getLocalService(sid);
        if (d != null) match.add(d);
        return new DeviceServices(getFullDeviceInfo(), match);
    }

    /** Records the remote device's services and answers with this device's. */
    @Override
    public DeviceServices exchangeDeviceServices(DeviceServices services, String sid) {
        if (services != null && services.getDevice() != null) {
            List<Description> remote = services.getServices() == null ? new ArrayList<>() : services.getServices();
            remoteServicesFound(services.getDevice(), remote, sid);
        }
        return getDeviceServices();
    }

    @Override
    public void remoteServicesLost(Device device, List list, String sid) {
        v_2 explorer = explorer(sid);
        for (Object d : list) this.discoveryManager.j(explorer, (Description) d, device);
    }

    @Override
    public void deregisterUserListener(DeviceCallback callback) {
        this.discoveryManager.a.removeCallback(callback);
    }

    /** No data exporters are offered. */
    @Override
    public DeviceCallback getDataExporterFor(String sid) {
        return null;
    }

    @Override
    public Device getFullDeviceInfo() {
        return RegistrarService.localDevice();
    }

    @Override
    public void registerUserListener(DeviceCallback callback, boolean executeInitialCallback) {
        this.discoveryManager.a.addCallback(callback);
    }

    /** No user is ever signed in on this device. */
    @Override
    public UserInfo getCurrentUserInfo(boolean orWait) {
        return null;
    }

    @Override
    public DeviceServices getDeviceServices() {
        return new DeviceServices(getFullDeviceInfo(), localServices());
    }
}
