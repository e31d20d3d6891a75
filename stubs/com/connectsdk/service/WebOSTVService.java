// Stand-in for ConnectSDK (not served): an LG webOS TV over SSAP, a JSON WebSocket at ws://ip:3000.
// connect() registers: with a stored client-key the TV answers "registered"; otherwise it asks for
// pairing (PROMPT on screen, or PIN shown on screen and sent back with ssap://pairing/setPin).
// Keys go through the TV's pointer-input socket ("type:button\nname:UP\n\n").
package com.connectsdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebOSTVService extends DeviceService implements KeyControl, VolumeControl, TVControl, PowerControl, Launcher, ExternalInputControl, TextInputControl {
    public static final String ID = "webOS TV";
    public static final String FILTER = "urn:lge-com:service:webos-second-screen:1";
    /** SSAP port; a setting so tests can point the service at a local stand-in. */
    public static int port = 3000;
    static final String[] PERMISSIONS = {"LAUNCH", "CONTROL_AUDIO", "CONTROL_POWER", "CONTROL_INPUT_TV",
            "CONTROL_INPUT_JOYSTICK", "CONTROL_INPUT_MEDIA_PLAYBACK", "READ_INPUT_DEVICE_LIST"};

    WebSocket socket;
    WebSocket pointer;
    boolean pairing;
    final AtomicInteger nextId = new AtomicInteger();
    final Map<String, ResponseListener<JSONObject>> pending = new ConcurrentHashMap<>();

    public WebOSTVService(ServiceDescription serviceDescription) {
        super(serviceDescription);
        pairingNeeded = true;
    }

    SharedPreferences keys() {
        return DiscoveryManager.getInstance().getContext().getSharedPreferences("connectsdk", Context.MODE_PRIVATE);
    }

    @Override
    public void connect() {
        Request request = new Request.Builder().url("ws://" + serviceDescription.ipAddress + ":" + port + "/").build();
        socket = HTTP.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                try {
                    JSONObject payload = new JSONObject()
                            .put("pairingType", pairingType == PairingType.PIN_CODE ? "PIN" : "PROMPT")
                            .put("manifest", new JSONObject().put("manifestVersion", 1).put("permissions", new JSONArray(PERMISSIONS)));
                    String key = keys().getString("webos-" + serviceDescription.UUID, null);
                    if (key != null) payload.put("client-key", key);
                    webSocket.send(new JSONObject().put("type", "register").put("id", "register").put("payload", payload).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (webSocket == socket) receive(text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (webSocket == socket) closed(new ServiceCommandError(getServiceName() + ": " + t));
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (webSocket == socket) closed(null);
            }
        });
    }

    void receive(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        String type = message.optString("type");
        JSONObject payload = message.optJSONObject("payload");
        if ("register".equals(message.optString("id"))) {
            if ("registered".equals(type)) {
                if (payload != null && payload.has("client-key")) {
                    keys().edit().putString("webos-" + serviceDescription.UUID, payload.optString("client-key")).apply();
                }
                connected = true;
                if (pairing) notifyListener(l -> l.onPairingSuccess(this));
                pairing = false;
                notifyListener(l -> l.onConnectionSuccess(this));
            } else if ("error".equals(type)) {
                ServiceCommandError error = new ServiceCommandError(message.optString("error"));
                if (pairing) notifyListener(l -> l.onPairingFailed(this, error));
                else notifyListener(l -> l.onConnectionFailure(this, error));
            } else if (payload != null && payload.has("pairingType")) {
                pairing = true;
                PairingType type2 = "PIN".equals(payload.optString("pairingType")) ? PairingType.PIN_CODE : PairingType.NONE;
                notifyListener(l -> l.onPairingRequired(this, type2, null));
            }
            return;
        }
        ResponseListener<JSONObject> listener = pending.remove(message.optString("id"));
        if ("error".equals(type) || payload != null && !payload.optBoolean("returnValue", true)) {
            error(listener, message.optString("error", payload == null ? "" : payload.optString("errorText")));
        } else {
            success(listener, payload);
        }
    }

    void closed(ServiceCommandError error) {
        boolean was = connected;
        connected = false;
        socket = null;
        pointer = null;
        for (ResponseListener<JSONObject> l : pending.values()) error(l, getServiceName() + " disconnected");
        pending.clear();
        if (was) notifyListener(l -> l.onDisconnect(this, error));
        else if (pairing) notifyListener(l -> l.onPairingFailed(this, error));
        else notifyListener(l -> l.onConnectionFailure(this, error));
        pairing = false;
    }

    @Override
    public void disconnect() {
        WebSocket s = socket;
        if (s != null) s.close(1000, null);
    }

    @Override
    public void cancelPairing() {
        WebSocket s = socket;
        socket = null;
        pairing = false;
        if (s != null) s.close(1000, null);
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        request("ssap://pairing/setPin", new String[]{"pin", pairingKey}, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
            }

            @Override
            public void onError(ServiceCommandError error) {
                DeviceServiceListener l = listener;
                if (l != null) l.onPairingFailed(WebOSTVService.this, error);
            }
        });
    }

    /** Sends one SSAP request; pairs are payload keys and values. */
    void request(String uri, Object[] pairs, ResponseListener<JSONObject> listener) {
        WebSocket s = socket;
        if (s == null) {
            error(listener, getServiceName() + " is not connected");
            return;
        }
        try {
            JSONObject payload = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) payload.put((String) pairs[i], pairs[i + 1]);
            String id = "req_" + nextId.incrementAndGet();
            if (listener != null) pending.put(id, listener);
            s.send(new JSONObject().put("type", "request").put("id", id).put("uri", uri).put("payload", payload).toString());
        } catch (JSONException e) {
            error(listener, e.toString());
        }
    }

    void command(String uri, ResponseListener<Object> listener, Object... pairs) {
        request(uri, pairs, listener == null ? null : new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                listener.onSuccess(object);
            }

            @Override
            public void onError(ServiceCommandError error) {
                listener.onError(error);
            }
        });
    }

    void launch(AppLaunchListener listener, Object... pairs) {
        request("ssap://system.launcher/launch", pairs, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (listener != null) listener.onSuccess(new LaunchSession(object == null ? null : object.optString("id", null)));
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onError(error);
            }
        });
    }

    /** Sends a button through the pointer-input socket, opening it on first use. */
    void button(String name, ResponseListener<Object> listener) {
        WebSocket p = pointer;
        if (p != null) {
            p.send("type:button\nname:" + name + "\n\n");
            success(listener, null);
            return;
        }
        request("ssap://com.webos.service.networkinput/getPointerInputSocket", new Object[0], new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String path = object == null ? "" : object.optString("socketPath");
                if (path.isEmpty()) {
                    onError(new ServiceCommandError(getServiceName() + " gave no pointer socket"));
                    return;
                }
                pointer = HTTP.newWebSocket(new Request.Builder().url(path).build(), new WebSocketListener() {
                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        if (pointer == webSocket) pointer = null;
                    }
                });
                button(name, listener);
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onError(error);
            }
        });
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        button("UP", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        button("DOWN", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        button("LEFT", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        button("RIGHT", listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        button("ENTER", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        button("BACK", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        button("HOME", listener);
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        button(keyCode == KeyCode.ENTER ? "ENTER" : String.valueOf(keyCode.ordinal()), listener);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        request("ssap://audio/getVolume", new Object[0], new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                JSONObject status = object.optJSONObject("volumeStatus");
                listener.onSuccess((status != null ? status : object).optInt("volume") / 100f);
            }

            @Override
            public void onError(ServiceCommandError error) {
                listener.onError(error);
            }
        });
    }

    /**
     * In this stub, subscribeVolume answers only once, with the volume that getVolume reads.
     * ConnectSDK's webOS service instead subscribes over SSAP and keeps reporting each later
     * volume change.
     */
    @Override
    public void subscribeVolume(VolumeListener listener) {
        getVolume(listener);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        command("ssap://audio/setVolume", listener, "volume", Math.round(volume * 100));
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        command("ssap://audio/setMute", listener, "mute", isMute);
    }

    @Override
    public void sendText(String input) {
        command("ssap://com.webos.service.ime/insertText", null, "text", input, "replace", 0);
    }

    @Override
    public void sendEnter() {
        command("ssap://com.webos.service.ime/sendEnterKey", null);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        command("ssap://audio/volumeUp", listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        command("ssap://audio/volumeDown", listener);
    }

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        command("ssap://tv/channelUp", listener);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        command("ssap://tv/channelDown", listener);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        command("ssap://system/turnOff", listener);
    }

    @Override
    public void powerOn(ResponseListener<Object> listener) {
        error(listener, "A webOS TV that is off has no SSAP socket to turn it on");
    }

    @Override
    public void launchBrowser(String url, AppLaunchListener listener) {
        if (url == null) launch(listener, "id", "com.webos.app.browser");
        else launch(listener, "id", "com.webos.app.browser", "target", url);
    }

    @Override
    public void launchYouTube(String contentId, AppLaunchListener listener) {
        launch(listener, "id", "youtube.leanback.v4", "contentId", contentId);
    }

    @Override
    public void launchNetflix(String contentId, AppLaunchListener listener) {
        launch(listener, "id", "netflix", "contentId", "m=http://api.netflix.com/catalog/titles/movies/" + contentId + "&source_type=4");
    }

    @Override
    public void launchInputPicker(AppLaunchListener listener) {
        launch(listener, "id", "com.webos.app.inputpicker");
    }
}
