// Stand-in for ConnectSDK (not served): an Android TV Remote v2 service, found over mDNS; the app pairs with it and drives it itself (RemoteController); connecting reaches its port.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

public class NewAndroidService extends DeviceService {
    public static final String ID = "AndroidTV2";
    public static final String FILTER = "_androidtvremote2._tcp.local.";

    public NewAndroidService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }
}
