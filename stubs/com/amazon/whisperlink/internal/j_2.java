/*
 * Stand-in for Amazon WhisperLink (not served): one device in the discovery store, with the routes that
 * were reported lost but not yet removed.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.Device;

import java.util.HashSet;
import java.util.Set;

public final class j_2 {
    public final Device device;
    public final Set<String> lostRoutes = new HashSet<>();

    public j_2(Device device) {
        this.device = device;
    }

    public Device a() {
        return device;
    }

    /** Whether some routes wait to be removed. */
    public boolean o() {
        return !lostRoutes.isEmpty();
    }

    public Set<String> h() {
        return lostRoutes;
    }
}
