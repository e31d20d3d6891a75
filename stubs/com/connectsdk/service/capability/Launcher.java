// Stand-in for ConnectSDK (not served): starting apps on the TV.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

public interface Launcher {
    void launchBrowser(String url, AppLaunchListener listener);

    void launchYouTube(String contentId, AppLaunchListener listener);

    void launchNetflix(String contentId, AppLaunchListener listener);

    interface AppLaunchListener extends ResponseListener<LaunchSession> {
    }
}
