/*
 * Stand-in for Amazon WhisperLink (not served): the discovery manager. Explorers report found and lost
 * devices and services to it (g_2); it keeps them in the registrar's directory (b). start() hands
 * the registered explorers this manager and the registrar.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class o_2 implements g_2 {
    /** The explorers of this platform. */
    public static final List<v_2> explorers = new CopyOnWriteArrayList<>();

    public final B_2 a;
    public final q_2 b;
    public final n_2 e = new n_2();
    public final devicediscovery.DeviceMonitor c = new devicediscovery.DeviceMonitor(this);

    public o_2(B_2 registrar) {
        this.a = registrar;
        this.b = registrar.serviceDirectory;
    }

    public static Collection<v_2> f() {
        return explorers;
    }

    /** The explorers whose routes use the channel. */
    public static HashSet<v_2> g(String channel) {
        HashSet<v_2> out = new HashSet<>();
        for (v_2 explorer : explorers) {
            if (explorer.h().equals(channel)) out.add(explorer);
        }
        return out;
    }

    public void start() {
        for (v_2 explorer : explorers) explorer.f(this, this.a);
    }

    public void stop() {
        for (v_2 explorer : explorers) explorer.stop();
    }

    @Override
    public boolean b(v_2 explorer, Device device) {
        return this.b.put(device);
    }

    @Override
    public void c(v_2 explorer, Device device) {
        this.b.removeRoute(device.getUuid(), explorer.h());
    }

    @Override
    public synchronized void i(v_2 explorer, Description service, Device device) {
        List<Description> services = this.b.i(device.getUuid());
        if (!services.contains(service)) {
            services.add(service);
            this.b.b(device.getUuid(), services);
        }
    }

    @Override
    public synchronized void j(v_2 explorer, Description service, Device device) {
        List<Description> services = new ArrayList<>(this.b.i(device.getUuid()));
        if (services.remove(service)) this.b.b(device.getUuid(), services);
    }
}
