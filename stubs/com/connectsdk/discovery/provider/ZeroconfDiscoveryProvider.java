// Stand-in for ConnectSDK (not served): mDNS/DNS-SD discovery through jmdns. Browses each registered
// service's type (its FILTER, when it ends in ".local.") and reports resolved instances at their IPv4
// address and port; the name comes from TXT "fn" (WhisperPlay: "n") or the instance name, the id from
// TXT "id" (WhisperPlay: "u"), the model from TXT "md".
package com.connectsdk.discovery.provider;

import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class ZeroconfDiscoveryProvider extends DiscoveryProvider {
    /** Address jmdns binds to; null takes the host's. A setting so tests can keep mDNS on loopback. */
    public static InetAddress bindAddress;

    private JmDNS jmdns;
    private boolean running;
    private final Map<String, String> addresses = new ConcurrentHashMap<>();
    private final Map<String, Boolean> reported = new ConcurrentHashMap<>();

    /** Opens a fresh responder, so every instance on the network is reported again. */
    @Override
    public synchronized void start() {
        stop();
        reported.clear();
        running = true;
        DeviceService.EXEC.execute(this::open);
    }

    private synchronized void open() {
        if (!running || jmdns != null) return;
        try {
            jmdns = JmDNS.create(bindAddress);
        } catch (IOException e) {
            failed(e);
            return;
        }
        for (Class<? extends DeviceService> service : services) {
            String type = constant(service, "FILTER");
            if (type.endsWith(".local.")) jmdns.addServiceListener(type, new Listener(service));
        }
    }

    @Override
    public synchronized void stop() {
        running = false;
        JmDNS j = jmdns;
        jmdns = null;
        if (j != null) DeviceService.EXEC.execute(() -> {
            try {
                j.close();
            } catch (IOException ignored) {
                // closing a responder that is gone
            }
        });
    }

    private class Listener implements ServiceListener {
        final Class<? extends DeviceService> service;

        Listener(Class<? extends DeviceService> service) {
            this.service = service;
        }

        @Override
        public void serviceAdded(ServiceEvent event) {
            JmDNS j = jmdns;
            if (j != null) j.requestServiceInfo(event.getType(), event.getName());
        }

        @Override
        public void serviceRemoved(ServiceEvent event) {
            reported.remove(event.getType() + event.getName());
            String ip = addresses.remove(event.getType() + event.getName());
            if (ip != null) lost(ip, service);
        }

        @Override
        public void serviceResolved(ServiceEvent event) {
            ServiceInfo info = event.getInfo();
            if (info.getInet4Addresses().length == 0) return;
            // An answer may come before its TXT record: it is reported again once the TXT arrives.
            String key = event.getType() + event.getName();
            boolean txt = info.getPropertyNames().hasMoreElements();
            Boolean reportedWithTxt = reported.get(key);
            if (reportedWithTxt != null && (reportedWithTxt || !txt)) return;
            reported.put(key, txt);
            ServiceDescription d = new ServiceDescription();
            d.ipAddress = info.getInet4Addresses()[0].getHostAddress();
            d.port = info.getPort();
            d.friendlyName = info.getPropertyString("fn") != null ? info.getPropertyString("fn")
                    : info.getPropertyString("n") != null ? info.getPropertyString("n") : info.getName();
            d.modelName = info.getPropertyString("md");
            d.UUID = info.getPropertyString("id") != null ? info.getPropertyString("id")
                    : info.getPropertyString("u") != null ? info.getPropertyString("u") : info.getName();
            addresses.put(key, d.ipAddress);
            found(d, service);
        }
    }
}
