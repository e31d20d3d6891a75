/*
 * Stand-in for Amazon WhisperLink (not served): the platform manager, the one object that holds this
 * device's description, its channels and the platform features. The WhisperLink code names it both
 * PlatformManager and m_2; m_2 is the same class under its short name. A platform is set up by
 * calling a(ServiceProvider) on it, started with k() and stopped with l().
 */
package com.amazon.whisperlink.platform;

import app.services.ServiceProvider;

import com.amazon.whisperlink.service.Description;

import cymeren.connection.NetworkEvent;
import cymeren.transport.ChannelConfig;
import cymeren.transport.ChannelFactory;
import cymeren.transport.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.apache.thrift.TException;

public class PlatformManager {
    /** The running platform, set by a(ServiceProvider). */
    public static m_2 f;

    /** This device. */
    public h_2 a = new h_2();
    /** Internal channels by name. */
    public final Map<String, ChannelConfig> c = new LinkedHashMap<>();
    public final Map<String, ChannelConfig> channelConfigs = c;
    /** External channel factories by channel id ("inet", ...). */
    public final Map<String, ChannelFactory> d_3 = new LinkedHashMap<>();
    /** Platform features by type. */
    public final Map<Class<?>, Object> features = new HashMap<>();
    public final ExecutorRegistry executorRegistry = new ExecutorRegistry();
    /** The platform this manager was set up with. */
    public ServiceProvider b;
    public Object settingsProvider;
    public String appId = UUID.randomUUID().toString();

    public static final class ExecutorRegistry {
        public final List<Executor> executors = new ArrayList<>();
    }

    public static m_2 g() {
        return f;
    }

    public static PlatformManager getInstance() {
        return f;
    }

    public void a(ServiceProvider platform) {
        synchronized (PlatformManager.class) {
            f = (m_2) this;
        }
        this.b = platform;
        this.settingsProvider = platform;
        c();
    }

    /** The id of this application on this device. */
    public String b() {
        return this.appId;
    }

    public String getLocalId() {
        return b();
    }

    /** Loads the channels; this platform starts with none. */
    public void c() {
    }

    public void loadChannels() {
        c();
    }

    public ChannelFactory d(String channel) {
        return channel == null ? null : this.d_3.get(channel);
    }

    public ChannelFactory getExternalFactory(String channel) {
        return d(channel);
    }

    public <T> T e(Class<T> feature) {
        return feature.cast(this.features.get(feature));
    }

    public <T> T getFeature(Class<T> feature) {
        return e(feature);
    }

    public boolean i(Class<?> feature) {
        return this.features.containsKey(feature);
    }

    public boolean hasFeature(Class<?> feature) {
        return i(feature);
    }

    /** The internal channel to reach a service on, by name; null when there is none. */
    public ChannelInfo f(Description description, String transport) {
        return transport == null ? null : this.c.get(transport);
    }

    public ChannelInfo getFactory(Description description, String transport) {
        return f(description, transport);
    }

    public void j(NetworkEvent event) {
    }

    public void k() throws TException {
    }

    public void l() {
    }

    public void m() {
    }
}
