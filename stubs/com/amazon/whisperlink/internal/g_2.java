/*
 * Stand-in for Amazon WhisperLink (not served): what explorers report found and lost devices and services to.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

public interface g_2 {
    /** A device was seen; true when it is new or its routes changed. */
    boolean b(v_2 explorer, Device device);

    /** A device's route on the explorer's channel was lost. */
    void c(v_2 explorer, Device device);

    /** A service was found on a device. */
    void i(v_2 explorer, Description service, Device device);

    /** A service went away from a device. */
    void j(v_2 explorer, Description service, Device device);
}
