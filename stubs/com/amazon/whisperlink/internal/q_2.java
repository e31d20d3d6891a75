/*
 * Stand-in for Amazon WhisperLink (not served): the discovery store: the known remote devices and the
 * services each offers.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class q_2 {
    /** Orders services by service id. */
    public static final Comparator<Description> e = (x, y) -> String.valueOf(x.getSid()).compareTo(String.valueOf(y.getSid()));

    public final Map<String, j_2> devices = new HashMap<>();
    public final Map<String, List<Description>> services = new HashMap<>();

    /** The device with this uuid, as a copy unless copy is false; null when unknown. */
    public synchronized Device c(String uuid, boolean copy) {
        j_2 entry = uuid == null ? null : devices.get(uuid);
        if (entry == null) {
            return null;
        }
        return copy ? entry.a().deepCopy() : entry.a();
    }

    public Device getDevice(String uuid, boolean copy) {
        return c(uuid, copy);
    }

    public synchronized j_2 e(String uuid) {
        return devices.get(uuid);
    }

    /** Adds the device or merges its routes and details into the known one; true when anything changed. */
    public synchronized boolean put(Device device) {
        j_2 entry = devices.get(device.getUuid());
        if (entry == null) {
            devices.put(device.getUuid(), new j_2(device.deepCopy()));
            return true;
        }
        Device known = entry.a();
        boolean changed = false;
        if (device.getRoutes() != null) {
            for (Map.Entry<String, com.amazon.whisperlink.service.Route> route : device.getRoutes().entrySet()) {
                entry.h().remove(route.getKey());
                if (!route.getValue().equals(known.getRoutes() == null ? null : known.getRoutes().get(route.getKey()))) {
                    known.putToRoutes(route.getKey(), route.getValue().deepCopy());
                    changed = true;
                }
            }
        }
        if (device.getFriendlyName() != null && !device.getFriendlyName().equals(known.getFriendlyName())) {
            known.setFriendlyName(device.getFriendlyName());
            changed = true;
        }
        return changed;
    }

    /** Drops a device's route; the device goes when it has none left. True when it went. */
    public synchronized boolean removeRoute(String uuid, String channel) {
        j_2 entry = devices.get(uuid);
        if (entry == null) {
            return false;
        }
        if (entry.a().getRoutes() != null) {
            entry.a().getRoutes().remove(channel);
        }
        if (entry.a().getRoutesSize() == 0) {
            devices.remove(uuid);
            services.remove(uuid);
            return true;
        }
        return false;
    }

    /** The services last known on the device, never null. */
    public synchronized List<Description> i(String uuid) {
        List<Description> list = services.get(uuid);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Records a service offered by a device, adding the device if it is new. */
    public synchronized void addService(Description service, Device device) {
        if (!devices.containsKey(device.getUuid())) {
            put(device);
        }
        List<Description> list = i(device.getUuid());
        if (!list.contains(service)) {
            list.add(service);
            b(device.getUuid(), list);
        }
    }

    public synchronized void b(String uuid, List<Description> list) {
        services.put(uuid, list == null ? new ArrayList<>() : new ArrayList<>(list));
    }
}
