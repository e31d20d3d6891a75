/*
 * Stand-in for Amazon WhisperLink (not served): the base of a hosted service under its short member
 * names: W() the handler, O(channel) the channel permission, Q() the read timeout.
 */
package com.amazon.whisperlink.services;

import cymeren.transport.ChannelInfo;

public abstract class c_2 extends CommandClickListener {
    public Object W() {
        return this;
    }

    public WPProcessor.TransportPermission O(ChannelInfo info) {
        return WPProcessor.TransportPermission.DEFAULT;
    }

    public int Q() {
        return 0;
    }

    @Override
    public final WPProcessor.TransportPermission checkPermission(ChannelInfo channel) {
        return O(channel);
    }

    @Override
    public final int getConfig() {
        return Q();
    }
}
