/*
 * Stand-in for Amazon WhisperLink (not served): the base of a hosted service: its Description, the handler
 * its processor serves, the channels it accepts and its read timeout.
 */
package com.amazon.whisperlink.services;

import com.amazon.whisperlink.service.Description;

import cymeren.transport.ChannelInfo;

public abstract class c_2 implements WPProcessor {
    public Description a;

    public Object W() {
        return this;
    }

    public WPProcessor.TransportPermission O(ChannelInfo info) {
        return WPProcessor.TransportPermission.DEFAULT;
    }

    public int Q() {
        return 0;
    }
}
