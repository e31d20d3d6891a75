// Stand-in for ConnectSDK (not served): one protocol a device speaks. The base connects by reaching
// the service's port (for protocols without a session); answers come back on the main thread.
package com.connectsdk.service;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceService {
    public enum PairingType { NONE, PIN_CODE }

    public interface DeviceServiceListener {
        void onConnectionRequired(DeviceService service);

        void onConnectionSuccess(DeviceService service);

        void onCapabilitiesUpdated(DeviceService service, List<String> added, List<String> removed);

        void onDisconnect(DeviceService service, Error error);

        void onConnectionFailure(DeviceService service, Error error);

        void onPairingRequired(DeviceService service, PairingType pairingType, Object pairingMessage);

        void onPairingSuccess(DeviceService service);

        void onPairingFailed(DeviceService service, Error error);
    }

    interface Parser<T> {
        T parse(String body) throws Exception;
    }

    interface Event {
        void send(DeviceServiceListener listener);
    }

    public static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    public static final ExecutorService EXEC = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final ServiceDescription serviceDescription;
    protected DeviceServiceListener listener;
    protected PairingType pairingType = PairingType.NONE;
    protected volatile boolean connected;
    /** Services that pair (webOS, Netcast) are the ones a device connects through. */
    public boolean pairingNeeded;
    protected final List<String> capabilities = new ArrayList<>();

    public DeviceService(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getServiceName() {
        return serviceDescription.serviceID;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public DeviceServiceListener getListener() {
        return listener;
    }

    public void setListener(DeviceServiceListener listener) {
        this.listener = listener;
    }

    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType;
    }

    /**
     * This flag starts false and is set only by a successful connect, whereas ConnectSDK's base
     * DeviceService answers true from isConnected and leaves the real state to its subclasses.
     */
    public boolean isConnected() {
        return connected;
    }

    public boolean hasCapability(String capability) {
        return capabilities.contains(capability);
    }

    /**
     * ConnectSDK's base connect and disconnect do nothing; this stub's base opens a TCP socket
     * with a five-second timeout and reports success or failure to the listener.
     */
    public void connect() {
        EXEC.execute(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(serviceDescription.ipAddress, serviceDescription.port), 5000);
                connected = true;
                notifyListener(l -> l.onConnectionSuccess(this));
            } catch (IOException e) {
                notifyListener(l -> l.onConnectionFailure(this, new ServiceCommandError(getServiceName() + ": " + e)));
            }
        });
    }

    public void disconnect() {
        connected = false;
        notifyListener(l -> l.onDisconnect(this, null));
    }

    public void sendPairingKey(String pairingKey) {
    }

    public void cancelPairing() {
    }

    protected void notifyListener(Event event) {
        MAIN.post(() -> {
            DeviceServiceListener l = listener;
            if (l != null) event.send(l);
        });
    }

    protected static <T> void success(ResponseListener<T> listener, T value) {
        if (listener != null) MAIN.post(() -> listener.onSuccess(value));
    }

    protected static void error(ResponseListener<?> listener, String message) {
        if (listener != null) MAIN.post(() -> listener.onError(new ServiceCommandError(message)));
    }

    /** Sends the request off the main thread; a 2xx body goes through parser, anything else is an error. */
    protected static <T> void send(Request request, Parser<T> parser, ResponseListener<T> listener) {
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(listener, request.url() + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body() != null ? r.body().string() : "";
                    if (!r.isSuccessful()) {
                        error(listener, request.url() + ": HTTP " + r.code() + " " + body);
                    } else {
                        success(listener, parser.parse(body));
                    }
                } catch (Exception e) {
                    error(listener, request.url() + ": " + e);
                }
            }
        });
    }
}
