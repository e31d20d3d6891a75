/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct describing both ends of a connection.
 */
package com.amazon.whisperlink.service;

public class ConnectionInfo extends ThriftStruct {
    public Device source;
    public Device destination;
    public String sourceServicesHash;
    public int connectionInfoVersion;

    public Device getSource() { return source; }
    public void setSource(Device source) { this.source = source; }
    public Device getDestination() { return destination; }
    public void setDestination(Device destination) { this.destination = destination; }
    public String getSourceServicesHash() { return sourceServicesHash; }
    public int getConnectionInfoVersion() { return connectionInfoVersion; }
}
