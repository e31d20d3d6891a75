/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.getDeviceServicesBySid_args struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$getDeviceServicesBySid_args extends ThriftStruct {
    public String sid;

    public DeviceManager$getDeviceServicesBySid_args() {
    }

    public DeviceManager$getDeviceServicesBySid_args(String sid) {
        this.sid = sid;
    }
}
