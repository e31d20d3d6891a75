// Stand-in for ConnectSDK (not served): the app a Launcher call started on the TV.
package com.connectsdk.service.sessions;

public class LaunchSession {
    public final String appId;

    public LaunchSession(String appId) {
        this.appId = appId;
    }
}
