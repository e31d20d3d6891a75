// Stand-in for ConnectSDK (not served): the devices discovery knows, one per IP address.
package com.connectsdk.device;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectableDeviceStore {
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();

    public synchronized ConnectableDevice getDevice(String ipAddress) {
        return devices.get(ipAddress);
    }

    public synchronized void addDevice(ConnectableDevice device) {
        devices.put(device.getIpAddress(), device);
    }

    /** Forgets the device, so the next discovery announces it again. */
    public synchronized void removeDevice(ConnectableDevice device) {
        if (device != null) devices.remove(device.getIpAddress());
    }

    public synchronized Collection<ConnectableDevice> getDevices() {
        return new java.util.ArrayList<>(devices.values());
    }

    public synchronized void removeAll() {
        devices.clear();
    }
}
