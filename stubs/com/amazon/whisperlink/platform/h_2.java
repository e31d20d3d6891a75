/*
 * Stand-in for Amazon WhisperLink (not served): the platform core: this device's Device record.
 */
package com.amazon.whisperlink.platform;

import com.amazon.whisperlink.service.Device;

import java.util.UUID;

public class h_2 {
    public final Device f = new Device();

    public h_2() {
        this.f.setUuid(UUID.randomUUID().toString().replace("-", ""));
        this.f.setFriendlyName(android.os.Build.MODEL);
    }

    /** Brings the local device record up to date before it is copied. */
    public void d() {
    }
}
