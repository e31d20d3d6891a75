/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct asking for one service id on a device.
 */
package com.amazon.whisperlink.service;

public class DescriptionFilter extends ThriftStruct {
    public String sid;
    public Device device;

    public DescriptionFilter() {
    }

    public DescriptionFilter(String sid, Device device) {
        this.sid = sid;
        this.device = device;
    }

    public String getSid() { return sid; }
    public Device getDevice() { return device; }
}
