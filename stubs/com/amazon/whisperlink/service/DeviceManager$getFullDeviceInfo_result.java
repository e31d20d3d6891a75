/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.getFullDeviceInfo_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$getFullDeviceInfo_result extends ThriftStruct {
    public Device success;
}
