/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.exchangeDeviceServices_args struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

/**
 * Fields only; Thrift-generated args also have accessors, isSet checks and read/write.
 */
public class DeviceManager$exchangeDeviceServices_args extends ThriftStruct {
    public DeviceServices deviceServices;
    public String explorerId;

    public DeviceManager$exchangeDeviceServices_args() {
    }

    public DeviceManager$exchangeDeviceServices_args(DeviceServices deviceServices, String explorerId) {
        this.deviceServices = deviceServices;
        this.explorerId = explorerId;
    }
}
