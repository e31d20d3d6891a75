// Stand-in for ConnectSDK (not served): a Roku, driven by ECP over HTTP at the description's host
// (http://ip:8060): POST /keypress/<key> and POST /launch/<channel>?contentId=<id>.
package com.connectsdk.service;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import okhttp3.Request;
import okhttp3.RequestBody;

public class RokuService extends DeviceService implements KeyControl, Launcher {
    public static final String ID = "Roku";
    public static final String FILTER = "roku:ecp";

    /**
     * No capabilities are added, so hasCapability answers false for every key and launch call,
     * unlike ConnectSDK's RokuService, which lists them.
     */
    public RokuService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }

    <T> void post(String path, Parser<T> parser, ResponseListener<T> listener) {
        send(new Request.Builder().url("http://" + serviceDescription.ipAddress + ":" + serviceDescription.port + path)
                .post(RequestBody.create(new byte[0])).build(), parser, listener);
    }

    void keypress(String key, ResponseListener<Object> listener) {
        post("/keypress/" + key, body -> body, listener);
    }

    void launch(String channel, String contentId, AppLaunchListener listener) {
        post("/launch/" + channel + "?contentId=" + android.net.Uri.encode(contentId), body -> new LaunchSession(channel), listener);
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        keypress("Up", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        keypress("Down", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        keypress("Left", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        keypress("Right", listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        keypress("Select", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        keypress("Back", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        keypress("Home", listener);
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        keypress(keyCode == KeyCode.ENTER ? "Enter" : "Lit_" + keyCode.ordinal(), listener);
    }

    @Override
    public void launchBrowser(String url, AppLaunchListener listener) {
        error(listener, "Roku has no web browser");
    }

    @Override
    public void launchYouTube(String contentId, AppLaunchListener listener) {
        launch("837", contentId, listener);
    }

    @Override
    public void launchNetflix(String contentId, AppLaunchListener listener) {
        launch("12", contentId, listener);
    }
}
