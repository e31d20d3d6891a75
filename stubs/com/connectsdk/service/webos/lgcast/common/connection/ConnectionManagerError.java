// Stand-in for ConnectSDK (not served): an LG Cast connection error (see ConnectionManager).
package com.connectsdk.service.webos.lgcast.common.connection;

public class ConnectionManagerError {
}
