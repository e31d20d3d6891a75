/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.getDeviceServices_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$getDeviceServices_result extends ThriftStruct {
    public DeviceServices success;
}
