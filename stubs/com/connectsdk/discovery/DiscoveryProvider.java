// Stand-in for ConnectSDK (not served): one way of finding services (SSDP, mDNS). Each registered
// service class names what it is found by in its static FILTER and what the app calls it in ID.
package com.connectsdk.discovery;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.List;

public abstract class DiscoveryProvider {
    protected DiscoveryManager manager;
    protected final List<Class<? extends DeviceService>> services = new ArrayList<>();

    public abstract void start();

    public abstract void stop();

    protected static String constant(Class<?> service, String name) {
        try {
            return (String) service.getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(service + " has no " + name, e);
        }
    }

    /** Called from any thread. */
    protected void found(ServiceDescription description, Class<? extends DeviceService> service) {
        description.serviceID = constant(service, "ID");
        manager.found(description, service);
    }

    protected void lost(String ipAddress, Class<? extends DeviceService> service) {
        manager.lost(ipAddress, constant(service, "ID"));
    }

    protected void failed(Exception e) {
        manager.failed(e);
    }
}
