/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.getLocalService_args struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$getLocalService_args extends ThriftStruct {
    public String sid;

    public DeviceManager$getLocalService_args() {
    }

    public DeviceManager$getLocalService_args(String sid) {
        this.sid = sid;
    }
}
