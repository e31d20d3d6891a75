// Stand-in for ConnectSDK (not served): one TV (one IP address) with the services discovery found on it.
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final String ipAddress;
    private final List<DeviceService> services = new CopyOnWriteArrayList<>();

    public ConnectableDevice(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    /** The description of the first service found. */
    public ServiceDescription getServiceDescription() {
        return services.isEmpty() ? null : services.get(0).getServiceDescription();
    }

    public String getId() {
        ServiceDescription description = getServiceDescription();
        // Uses the first service's UUID, or else the IP address, whereas Connect SDK gives each
        // device a random UUID of its own.
        return description != null && description.UUID != null ? description.UUID : ipAddress;
    }

    public String getFriendlyName() {
        for (DeviceService s : services) if (s.getServiceDescription().friendlyName != null) return s.getServiceDescription().friendlyName;
        return null;
    }

    public String getModelName() {
        for (DeviceService s : services) if (s.getServiceDescription().modelName != null) return s.getServiceDescription().modelName;
        return null;
    }

    public String getModelNumber() {
        for (DeviceService s : services) if (s.getServiceDescription().modelNumber != null) return s.getServiceDescription().modelNumber;
        return null;
    }

    /** Names of all services, comma separated; null with none. */
    public String getConnectedServiceNames() {
        List<String> names = new ArrayList<>();
        for (DeviceService s : services) names.add(s.getServiceName());
        return names.isEmpty() ? null : String.join(", ", names);
    }

    public Collection<DeviceService> getServices() {
        return services;
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService s : services) if (s.getServiceName().equals(name)) return s;
        return null;
    }

    public void addService(DeviceService service) {
        if (!services.contains(service)) services.add(service);
    }

    public void removeService(DeviceService service) {
        services.remove(service);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        for (DeviceService s : services) s.setPairingType(pairingType);
    }

    /** Connects through the services that pair (webOS, Netcast), or else through the first service. */
    public void connect() {
        // Connects only the services that need pairing, or else just the first service, whereas
        // Connect SDK connects every service that is not yet connected.
        boolean paired = false;
        for (DeviceService s : services) {
            if (s.pairingNeeded) {
                s.connect();
                paired = true;
            }
        }
        if (!paired && !services.isEmpty()) services.get(0).connect();
    }

    public void disconnect() {
        for (DeviceService s : services) if (s.isConnected()) s.disconnect();
    }

    public boolean isConnected() {
        for (DeviceService s : services) if (s.isConnected()) return true;
        return false;
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService s : services) s.sendPairingKey(pairingKey);
    }

    public void cancelPairing() {
        for (DeviceService s : services) s.cancelPairing();
    }

    /** A connected service that has the capability, else any that has it; null when none. */
    public <T> T getCapability(Class<T> capability) {
        // Prefers a connected service and otherwise follows list order, whereas Connect SDK
        // chooses among the services by each one's capability priority level.
        T found = null;
        for (DeviceService s : services) {
            if (!capability.isInstance(s)) continue;
            if (s.isConnected()) return capability.cast(s);
            if (found == null) found = capability.cast(s);
        }
        return found;
    }

    public boolean hasCapability(String capability) {
        for (DeviceService s : services) if (s.hasCapability(capability)) return true;
        return false;
    }

    public KeyControl getKeyControl() {
        return getCapability(KeyControl.class);
    }

    public ExternalInputControl getExternalInputControl() {
        return getCapability(ExternalInputControl.class);
    }
}
