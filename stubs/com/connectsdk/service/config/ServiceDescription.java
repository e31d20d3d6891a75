// Stand-in for ConnectSDK (not served): what discovery learnt about one service of a device
// (SSDP device description or mDNS record).
package com.connectsdk.service.config;

import java.util.HashMap;
import java.util.Map;

public class ServiceDescription {
    public String UUID;
    public String ipAddress;
    public int port;
    /** The service name the app keys on ("DLNA", "Roku", "webOS TV", ...). */
    public String serviceID;
    public String friendlyName;
    public String modelName;
    public String modelNumber;
    public String manufacturer;
    /** UPnP serviceType to absolute controlURL, from the device description. */
    public final Map<String, String> serviceList = new HashMap<>();

    public String getUUID() {
        return UUID;
    }
}
