/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.registerUserListener_args struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

/**
 * returnUserInfo has no isSet flag here, unlike Thrift-generated args, which track it.
 */
public class DeviceManager$registerUserListener_args extends ThriftStruct {
    public DeviceCallback listener;
    public boolean returnUserInfo;

    public DeviceManager$registerUserListener_args() {
    }

    public DeviceManager$registerUserListener_args(DeviceCallback listener, boolean returnUserInfo) {
        this.listener = listener;
        this.returnUserInfo = returnUserInfo;
    }
}
