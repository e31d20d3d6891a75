/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct naming a callback service on a device.
 */
package com.amazon.whisperlink.service;

public class DeviceCallback extends ThriftStruct {
    public Device device;
    public Description callbackService;
    public String commChannelId;
    public String connInfo;

    public DeviceCallback() {
    }

    public DeviceCallback(Device device, Description callbackService) {
        this.device = device;
        this.callbackService = callbackService;
    }

    public Device getDevice() { return device; }
    public Description getCallbackService() { return callbackService; }
    public String getCommChannelId() { return commChannelId; }
    public String getConnInfo() { return connInfo; }
}
