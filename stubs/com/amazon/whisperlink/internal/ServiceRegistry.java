/*
 * Stand-in for Amazon WhisperLink (not served): the registry of the services this device offers.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.Description;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServiceRegistry {
    public final Map<String, Description> services = new LinkedHashMap<>();

    /** Adds the services; true when one replaced a different registration under its sid. */
    public synchronized boolean addServices(List<Description> descriptions) {
        boolean replaced = false;
        for (Description d : descriptions) {
            Description old = services.put(d.getSid(), d);
            replaced |= old != null && !old.equals(d);
        }
        return replaced;
    }

    public synchronized boolean removeService(String sid) {
        return services.remove(sid) != null;
    }

    public synchronized List<Description> list() {
        return new ArrayList<>(services.values());
    }
}
