/*
 * Stand-in for Amazon WhisperLink (not served): the platform feature that gives access to the
 * services-by-hash store (a.h).
 */
package com.amazon.whisperlink.platform;

import app.storage.HashServicesStore;

public final class f_2 {
    public static final class Provider {
        public final HashServicesStore h;

        public Provider(HashServicesStore h) {
            this.h = h;
        }
    }

    public final Provider a;

    public f_2(HashServicesStore store) {
        this.a = new Provider(store);
    }
}
