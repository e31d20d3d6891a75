/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.remoteServicesFound_args struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

/**
 * Fields only; Thrift-generated args also have accessors, isSet checks and read/write.
 */
public class DeviceManager$remoteServicesFound_args extends ThriftStruct {
    public Device remoteDevice;
    public List<Description> serviceDescriptions;
    public String explorerId;

    public DeviceManager$remoteServicesFound_args() {
    }

    public DeviceManager$remoteServicesFound_args(Device remoteDevice, List<Description> serviceDescriptions, String explorerId) {
        this.remoteDevice = remoteDevice;
        this.serviceDescriptions = serviceDescriptions;
        this.explorerId = explorerId;
    }
}
