// Stand-in for ConnectSDK (not served): a Fire TV (WhisperPlay), found over mDNS; connecting reaches its port.
// Media control runs through the app's Fling player (app/fling/player RemotePlayer) on the device's "inet" route:
// play and getDuration are MultiCallback operations, pause, stop and getPosition MultiTypeHandler ones. The Fling
// player has no seek or status call, so those answer an error.
package com.connectsdk.service;

import app.casting.cymeren.MultiTypeHandler;
import app.fling.player.PlayerOperation;
import app.fling.player.RemotePlayer;
import app.remote.adapter.MultiCallback;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Route;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.config.ServiceDescription;

import routing.RouteUtil;

public class FireTVService extends DeviceService implements MediaControl {
    public static final String ID = "FireTV";
    public static final String FILTER = "_amzn-wplay._tcp.local.";

    private RemotePlayer player;

    public FireTVService(ServiceDescription serviceDescription) {
        super(serviceDescription);
        capabilities.add(MediaControl.Position);
        capabilities.add(MediaControl.Duration);
    }

    /** The Fling player of this device, reached over its inet route at the announced port. */
    public synchronized RemotePlayer getPlayer() {
        if (player == null) {
            Device device = new Device();
            device.setUuid(serviceDescription.UUID);
            device.setFriendlyName(serviceDescription.friendlyName);
            Route route = RouteUtil.createRoute(serviceDescription.ipAddress);
            route.setUnsecurePort(serviceDescription.port);
            device.putToRoutes("inet", route);
            player = new RemotePlayer(device);
        }
        return player;
    }

    @SuppressWarnings("unchecked")
    private <T> void send(PlayerOperation operation, String name, ResponseListener<T> listener) {
        java.util.concurrent.Future<?> handle = getPlayer().sendRequest(operation, name);
        EXEC.execute(() -> {
            try {
                success(listener, (T) handle.get());
            } catch (Exception e) {
                error(listener, name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        });
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        send(new MultiCallback(1), "play", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        send(new MultiTypeHandler(1), "pause", listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        send(new MultiTypeHandler(2), "stop", listener);
    }

    @Override
    public void getDuration(DurationListener listener) {
        send(new MultiCallback(3), "getDuration", listener);
    }

    @Override
    public void getPosition(PositionListener listener) {
        send(new MultiTypeHandler(3), "getPosition", listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        error(listener, "seek: not a Fling player call");
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        error(listener, "getPlayState: not a Fling player call");
    }

    @Override
    public void subscribePlayState(PlayStateListener listener) {
        getPlayState(listener);
    }
}
