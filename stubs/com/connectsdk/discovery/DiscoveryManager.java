// Stand-in for ConnectSDK (not served): runs the registered discovery providers, merges what they
// find into one ConnectableDevice per IP address, and tells the listeners on the main thread
// (onDeviceAdded once for every service that joins a device).
package com.connectsdk.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceStore;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Class<? extends DiscoveryProvider>, DiscoveryProvider> providers = new LinkedHashMap<>();
    private final ConnectableDeviceStore store = new ConnectableDeviceStore();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private WifiManager.MulticastLock multicastLock;
    private boolean started;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    /** A new application context (a new process or test) gets a new manager. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // Keeps the existing manager when the application context is the same, whereas Connect
        // SDK's init always makes a new manager.
        if (instance != null && instance.context == app) return;
        if (instance != null) instance.stop();
        instance = new DiscoveryManager(app);
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) throw new IllegalStateException("DiscoveryManager.init(context) was not called");
        return instance;
    }

    /** Stops discovery and forgets devices and listeners; the registered services stay. */
    public static synchronized void destroy() {
        if (instance == null) return;
        instance.stop();
        instance.listeners.clear();
        instance.store.removeAll();
    }

    public Context getContext() {
        return context;
    }

    public void registerDeviceService(Class<? extends DeviceService> service, Class<? extends DiscoveryProvider> provider) {
        DiscoveryProvider p = providers.get(provider);
        if (p == null) {
            try {
                p = provider.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(provider.getName(), e);
            }
            p.manager = this;
            providers.put(provider, p);
        }
        if (!p.services.contains(service)) p.services.add(service);
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    /** A new listener hears of every device already known. */
    public void addListener(DiscoveryManagerListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        // Known devices reach the new listener later, posted to the main thread, whereas Connect
        // SDK calls onDeviceAdded for them at once, inside addListener.
        for (ConnectableDevice device : store.getDevices()) main.post(() -> listener.onDeviceAdded(this, device));
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public ConnectableDeviceStore getConnectableDeviceStore() {
        return store;
    }

    public ConnectableDevice getDeviceByIpAddress(String ipAddress) {
        return store.getDevice(ipAddress);
    }

    /** Starts the providers; called again while running, it searches again at once. */
    public synchronized void start() {
        if (!started) {
            started = true;
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                multicastLock = wifi.createMulticastLock("connectsdk");
                multicastLock.acquire();
            }
        }
        for (DiscoveryProvider p : providers.values()) p.start();
    }

    public synchronized void stop() {
        if (!started) return;
        started = false;
        for (DiscoveryProvider p : providers.values()) p.stop();
        if (multicastLock != null) multicastLock.release();
        multicastLock = null;
    }

    void found(ServiceDescription description, Class<? extends DeviceService> serviceClass) {
        main.post(() -> {
            ConnectableDevice device = store.getDevice(description.ipAddress);
            DeviceService known = device == null ? null : device.getServiceByName(description.serviceID);
            if (known != null) {
                // A later answer (an mDNS TXT record, a fresh description) replaces what was known.
                ServiceDescription d = known.getServiceDescription();
                d.friendlyName = description.friendlyName;
                d.modelName = description.modelName;
                d.modelNumber = description.modelNumber;
                d.manufacturer = description.manufacturer;
                d.UUID = description.UUID;
                d.port = description.port;
                for (DiscoveryManagerListener l : listeners) l.onDeviceUpdated(this, device);
                return;
            }
            DeviceService service;
            try {
                service = serviceClass.getConstructor(ServiceDescription.class).newInstance(description);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(serviceClass.getName(), e);
            }
            // Pairing level OFF leaves out the services that only work after pairing.
            if (pairingLevel == PairingLevel.OFF && service.pairingNeeded) return;
            if (device == null) {
                device = new ConnectableDevice(description.ipAddress);
                store.addDevice(device);
            }
            device.addService(service);
            // Also fires when the device was already known and has only gained a service; Connect
            // SDK sends onDeviceUpdated in that case instead.
            for (DiscoveryManagerListener l : listeners) l.onDeviceAdded(this, device);
        });
    }

    void lost(String ipAddress, String serviceName) {
        main.post(() -> {
            ConnectableDevice device = store.getDevice(ipAddress);
            DeviceService service = device == null ? null : device.getServiceByName(serviceName);
            if (service == null) return;
            device.removeService(service);
            if (!device.getServices().isEmpty()) {
                for (DiscoveryManagerListener l : listeners) l.onDeviceUpdated(this, device);
                return;
            }
            store.removeDevice(device);
            for (DiscoveryManagerListener l : listeners) l.onDeviceRemoved(this, device);
        });
    }

    void failed(Exception e) {
        main.post(() -> {
            for (DiscoveryManagerListener l : listeners) l.onDiscoveryFailed(this, new ServiceCommandError(e.toString()));
        });
    }
}
