/*
 * Stand-in for Amazon WhisperLink (not served): a service or callback that the WhisperLink server hosts:
 * its description, the Thrift processor serving it, the channels it accepts, its read timeout.
 * b_2 is the same type under its short name.
 */
package com.amazon.whisperlink.services;

import com.amazon.whisperlink.service.Description;

import cymeren.transport.ChannelInfo;

import org.apache.thrift.TProcessor;

public interface WPProcessor {
    enum TransportPermission { ALLOW, DENY, DEFAULT }

    Description getDescription();

    TProcessor getProcessor();

    /** The read timeout in ms, 0 for none. */
    default int getConfig() {
        return 0;
    }

    /** The object that in-process ("cache") callers use instead of a connection. */
    default Object getCachedTransport() {
        return this;
    }

    default TransportPermission checkPermission(ChannelInfo channel) {
        return TransportPermission.DEFAULT;
    }

    default void prepare() {
    }

    default void onStarted() {
    }
}
