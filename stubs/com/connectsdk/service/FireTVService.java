// Stand-in for ConnectSDK (not served): a Fire TV (WhisperPlay), found over mDNS; connecting reaches its port.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

public class FireTVService extends DeviceService {
    public static final String ID = "FireTV";
    public static final String FILTER = "_amzn-wplay._tcp.local.";

    public FireTVService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }
}
