/*
 * Stand-in for Amazon WhisperLink (not served): the holder of a hosted service's handler.
 */
package com.amazon.whisperlink.services;

public final class d_2 {
    public final Object a;

    public d_2(Object handler) {
        this.a = handler;
    }
}
