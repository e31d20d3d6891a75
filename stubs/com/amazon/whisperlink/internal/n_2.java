/*
 * Stand-in for Amazon WhisperLink (not served): the second stage of discovery: which channels are down (c,
 * guarded by d) and the device services exchanged with remote devices.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.DeviceServices;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class n_2 {
    public final Set<String> c = new HashSet<>();
    public final Object d = new Object();
    public final Map<String, DeviceServices> exchanged = new HashMap<>();

    /** Applies a change of the set of channels that are down. */
    public void b() {
    }

    /** Records the services a remote device offers, as found by the explorer. */
    public synchronized void a(v_2 explorer, DeviceServices services) {
        exchanged.put(services.getDevice() == null ? null : services.getDevice().getUuid(), services);
    }
}
