/*
 * Stand-in for Amazon WhisperLink (not served): a direct-connection server transport and the listener
 * serving it.
 */
package com.amazon.whisperlink.services;

import cymeren.connection.ServerListener;

import org.apache.thrift.transport.TServerTransport;

public final class ChannelHandle {
    public final TServerTransport transport;
    public final ServerListener listener;

    public ChannelHandle(TServerTransport transport, ServerListener listener) {
        this.transport = transport;
        this.listener = listener;
    }
}
