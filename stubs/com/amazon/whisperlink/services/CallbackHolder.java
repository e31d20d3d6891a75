/*
 * Stand-in for Amazon WhisperLink (not served): the base of a callback service: a service this device
 * offers so a registrar can call it back. deviceCallback is set once the registrar has registered
 * it; a_2 is the same base with the short member names.
 */
package com.amazon.whisperlink.services;

import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DeviceCallback;

public abstract class CallbackHolder implements b_2 {
    public DeviceCallback deviceCallback;

    /** The registered callback service, or before registration the level it asks for. */
    @Override
    public Description getDescription() {
        if (deviceCallback != null && deviceCallback.getCallbackService() != null) {
            return deviceCallback.getCallbackService();
        }
        Description d = new Description();
        d.accessLevel = AccessLevel.ALL.getValue();
        d.version = 1;
        return d;
    }
}
