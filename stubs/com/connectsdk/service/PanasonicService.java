// Stand-in for ConnectSDK (not served): a Panasonic Viera remote controller, found over SSDP; the app sends its NRC keys itself; connecting reaches its port.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

public class PanasonicService extends DeviceService {
    public static final String ID = "Viera";
    public static final String FILTER = "urn:panasonic-com:device:p00RemoteController:1";

    public PanasonicService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }
}
