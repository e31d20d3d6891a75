/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.getCurrentUserInfo_args struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$getCurrentUserInfo_args extends ThriftStruct {
    public boolean returnUserinfo;

    public DeviceManager$getCurrentUserInfo_args() {
    }

    public DeviceManager$getCurrentUserInfo_args(boolean returnUserinfo) {
        this.returnUserinfo = returnUserinfo;
    }
}
