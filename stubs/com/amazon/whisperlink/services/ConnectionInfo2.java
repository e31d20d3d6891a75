/*
 * Stand-in for Amazon WhisperLink (not served): one open connection to a hosted service, for the server's
 * connection log.
 */
package com.amazon.whisperlink.services;

public final class ConnectionInfo2 {
    public final String uuid;
    public final String sid;
    public final String connectionId;
    public final String channel;

    public ConnectionInfo2(String uuid, String sid, String connectionId, String channel) {
        this.uuid = uuid;
        this.sid = sid;
        this.connectionId = connectionId;
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "device=" + uuid + " sid=" + sid + " connectionId=" + connectionId + " channel=" + channel;
    }
}
