// Stand-in for ConnectSDK (not served): a Google Cast receiver, found over mDNS; connecting reaches its Cast port.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

public class CastService extends DeviceService {
    public static final String ID = "Chromecast";
    public static final String FILTER = "_googlecast._tcp.local.";

    public CastService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }
}
