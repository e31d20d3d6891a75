// Stand-in for ConnectSDK (not served): an LG Netcast TV over ROAP (HTTP + XML) at the description's
// host and port. connect() asks the TV to show its pairing key (AuthKeyReq); sendPairingKey sends the
// PIN (AuthReq), and a 200 answer is the paired, connected state. Commands are HandleKeyInput key codes.
package com.connectsdk.service;

import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NetcastTVService extends DeviceService implements KeyControl, VolumeControl, TVControl, PowerControl, ExternalInputControl {
    public static final String ID = "Netcast TV";
    public static final String FILTER = "udap:rootservice";
    static final int POWER = 1, NUM_0 = 2, UP = 12, DOWN = 13, LEFT = 14, RIGHT = 15, OK = 20, HOME = 21, BACK = 23,
            VOLUME_UP = 24, VOLUME_DOWN = 25, MUTE = 26, CHANNEL_UP = 27, CHANNEL_DOWN = 28, EXTERNAL_INPUT = 47;

    /**
     * No capabilities are added here, so hasCapability answers false for every key, volume,
     * channel and input call this class implements, unlike ConnectSDK's NetcastTVService, which
     * lists them.
     */
    public NetcastTVService(ServiceDescription serviceDescription) {
        super(serviceDescription);
        pairingNeeded = true;
    }

    <T> void post(String path, String xml, Parser<T> parser, ResponseListener<T> listener) {
        send(new Request.Builder().url("http://" + serviceDescription.ipAddress + ":" + serviceDescription.port + path)
                .post(RequestBody.create("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml, MediaType.get("application/atom+xml")))
                .build(), parser, listener);
    }

    @Override
    public void connect() {
        post("/roap/api/auth", "<auth><type>AuthKeyReq</type></auth>", body -> body, new ResponseListener<String>() {
            @Override
            public void onSuccess(String body) {
                notifyListener(l -> l.onPairingRequired(NetcastTVService.this, PairingType.PIN_CODE, null));
            }

            @Override
            public void onError(ServiceCommandError error) {
                notifyListener(l -> l.onConnectionFailure(NetcastTVService.this, error));
            }
        });
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        post("/roap/api/auth", "<auth><type>AuthReq</type><value>" + DLNAService.escape(pairingKey) + "</value></auth>", body -> body,
                new ResponseListener<String>() {
                    @Override
                    public void onSuccess(String body) {
                        connected = true;
                        notifyListener(l -> l.onPairingSuccess(NetcastTVService.this));
                        notifyListener(l -> l.onConnectionSuccess(NetcastTVService.this));
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        notifyListener(l -> l.onPairingFailed(NetcastTVService.this, error));
                    }
                });
    }

    <T> void key(int code, Parser<T> parser, ResponseListener<T> listener) {
        post("/roap/api/command", "<command><name>HandleKeyInput</name><value>" + code + "</value></command>", parser, listener);
    }

    void key(int code, ResponseListener<Object> listener) {
        key(code, body -> body, listener);
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        key(UP, listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        key(DOWN, listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        key(LEFT, listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        key(RIGHT, listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        key(OK, listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        key(BACK, listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        key(HOME, listener);
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        key(keyCode == KeyCode.ENTER ? OK : NUM_0 + keyCode.ordinal(), listener);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        send(new Request.Builder().url("http://" + serviceDescription.ipAddress + ":" + serviceDescription.port
                + "/roap/api/data?target=volume_info").build(), body -> Integer.parseInt(DLNAService.tag(body, "level")) / 100f, listener);
    }

    @Override
    public void subscribeVolume(VolumeListener listener) {
        getVolume(listener);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        error(listener, "Netcast sets volume only by steps");
    }

    /** MUTE toggles on the TV, whichever state is asked for. */
    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        key(MUTE, listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        key(VOLUME_UP, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        key(VOLUME_DOWN, listener);
    }

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        key(CHANNEL_UP, listener);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        key(CHANNEL_DOWN, listener);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        key(POWER, listener);
    }

    @Override
    public void powerOn(ResponseListener<Object> listener) {
        error(listener, "A Netcast TV that is off does not answer ROAP");
    }

    @Override
    public void launchInputPicker(Launcher.AppLaunchListener listener) {
        key(EXTERNAL_INPUT, body -> new LaunchSession("input"), listener);
    }
}
