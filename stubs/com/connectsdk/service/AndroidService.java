// Stand-in for ConnectSDK (not served): an Android TV remote service (v1), found over mDNS; connecting reaches its port.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

public class AndroidService extends DeviceService {
    public static final String ID = "AndroidTV";
    public static final String FILTER = "_androidtvremote._tcp.local.";

    public AndroidService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }
}
