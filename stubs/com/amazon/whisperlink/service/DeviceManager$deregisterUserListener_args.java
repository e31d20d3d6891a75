/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.deregisterUserListener_args struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$deregisterUserListener_args extends ThriftStruct {
    public DeviceCallback listener;

    public DeviceManager$deregisterUserListener_args() {
    }

    public DeviceManager$deregisterUserListener_args(DeviceCallback listener) {
        this.listener = listener;
    }
}
