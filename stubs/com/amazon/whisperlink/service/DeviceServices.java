/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct pairing a device with its services.
 */
package com.amazon.whisperlink.service;

import java.util.List;

public class DeviceServices extends ThriftStruct {
    public Device device;
    public List<Description> services;

    public DeviceServices() {
    }

    public DeviceServices(Device device, List<Description> services) {
        this.device = device;
        this.services = services;
    }

    public Device getDevice() { return device; }
    public List<Description> getServices() { return services; }
}
