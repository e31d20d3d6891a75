/*
 * Stand-in for Amazon WhisperLink (not served): the registrar ("amzn.reg"), the system service that keeps
 * this device's services, the remote devices and services discovery found, and the registered
 * callbacks. This stand-in keeps them in memory; remote callbacks are recorded but not called.
 */
package com.amazon.whisperlink.internal;

import app.service.rpc.DeviceRegistry;
import app.services.CacheService;

import com.amazon.whisperlink.service.ConnectionInfo;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DescriptionFilter;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;

import com.amazon.whisperlink.platform.PlatformManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegistrarService extends CacheService implements DeviceRegistry {
    public final ServiceRegistry serviceRegistry = new ServiceRegistry();
    /** Remote devices and their services. */
    public final q_2 serviceDirectory = new q_2();
    public final Map<String, Description> localServices = new LinkedHashMap<>();
    public final Set<DeviceCallback> callbacks = new LinkedHashSet<>();
    public boolean discoveryEnabled = true;

    @Override
    public Description createDescription() {
        Description d = new Description();
        d.sid = "amzn.reg";
        d.accessLevel = 3;
        d.version = 1;
        return d;
    }

    /** No registrar processor exists in this app: the registrar is only called in-process. */
    @Override
    public org.apache.thrift.TProcessor getProcessor() {
        return null;
    }

    /** A copy of this device's record, from the platform. */
    public static Device localDevice() {
        PlatformManager platform = PlatformManager.getInstance();
        return platform == null ? new Device() : new Device(platform.a.f);
    }

    public void announceService(List<String> channels, Description description, String appId) {
        localServices.put(description.getSid(), description);
    }

    @Override
    public synchronized void addCallback(DeviceCallback deviceCallback) {
        callbacks.add(deviceCallback);
    }

    @Override
    public synchronized DeviceCallback createDeviceCallback(String deviceId, String serviceId, int port, short version, int flags) {
        Description d = new Description();
        d.sid = "cb_" + Integer.toHexString(new java.util.Random().nextInt());
        d.version = version;
        d.flags = flags;
        return new DeviceCallback(localDevice(), d);
    }

    @Override
    public synchronized List findDescriptions(DescriptionFilter filter) {
        List<Description> out = new ArrayList<>();
        for (Description d : localServices.values()) {
            if (filter == null || filter.getSid() == null || filter.getSid().equals(d.getSid())) out.add(d);
        }
        return out;
    }

    @Override
    public synchronized List getAllDevices() {
        List<Device> out = new ArrayList<>();
        for (j_2 entry : serviceDirectory.devices.values()) out.add(entry.a().deepCopy());
        return out;
    }

    @Override
    public synchronized List getAllServices() {
        Set<String> sids = new LinkedHashSet<>(localServices.keySet());
        for (List<Description> list : serviceDirectory.services.values()) {
            for (Description d : list) sids.add(d.getSid());
        }
        return new ArrayList<>(sids);
    }

    @Override
    public synchronized ConnectionInfo getConnectionInfo(String id) {
        ConnectionInfo info = new ConnectionInfo();
        info.setSource(localDevice());
        info.setDestination(serviceDirectory.c(id, true));
        return info;
    }

    @Override
    public ConnectionInfo getConnectionInfoById(String id) {
        return getConnectionInfo(id);
    }

    @Override
    public Device getDevice(String id) {
        return serviceDirectory.c(id, true);
    }

    @Override
    public String getDeviceIdFor(String key) {
        return key;
    }

    @Override
    public List getDeviceList() {
        return getAllDevices();
    }

    @Override
    public synchronized List getServicesForDevice(Device device) {
        if (device == null || device.getUuid() == null || device.getUuid().equals(localDevice().getUuid())) {
            return new ArrayList<>(localServices.values());
        }
        return serviceDirectory.i(device.getUuid());
    }

    @Override
    public synchronized List getServicesList() {
        return new ArrayList<>(localServices.values());
    }

    @Override
    public synchronized void registerService(Description description) {
        localServices.put(description.getSid(), description);
    }

    @Override
    public synchronized void registerServices(List list) {
        for (Object d : list) registerService((Description) d);
    }

    @Override
    public synchronized Description registerServiceDescription(Description description, List list) {
        registerService(description);
        return description;
    }

    @Override
    public synchronized void removeCallback(DeviceCallback deviceCallback) {
        callbacks.remove(deviceCallback);
    }

    @Override
    public synchronized void removeDevice(String deviceId) {
        serviceDirectory.devices.remove(deviceId);
        serviceDirectory.services.remove(deviceId);
    }

    /** The remote devices offering the filter's service; all remote devices for a null filter. */
    @Override
    public synchronized List searchServices(DescriptionFilter filter) {
        List<Device> out = new ArrayList<>();
        for (j_2 entry : serviceDirectory.devices.values()) {
            String uuid = entry.a().getUuid();
            boolean match = filter == null || filter.getSid() == null;
            for (Description d : serviceDirectory.i(uuid)) match |= filter != null && d.getSid().equals(filter.getSid());
            if (match) out.add(entry.a().deepCopy());
        }
        return out;
    }

    @Override
    public synchronized void setDiscoveryState(boolean enabled, int value, List list) {
        discoveryEnabled = enabled;
    }

    @Override
    public void start() {
    }

    @Override
    public void unregisterCallback(DeviceCallback deviceCallback) {
        removeCallback(deviceCallback);
    }

    @Override
    public synchronized void unregisterService(Description description) {
        localServices.remove(description.getSid());
        serviceRegistry.removeService(description.getSid());
    }

    @Override
    public synchronized void unregisterServices(List list) {
        for (Object d : list) unregisterService((Description) d);
    }

    @Override
    public synchronized void updateService(Description description, List list) {
        registerService(description);
    }

    @Override
    public synchronized void updateServiceState(Description description, List list, boolean state) {
        if (description != null) registerService(description);
    }

    @Override
    public synchronized void updateServices(Description description, List list) {
        registerService(description);
    }
}
