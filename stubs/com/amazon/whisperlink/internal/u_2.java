/*
 * Stand-in for Amazon WhisperLink (not served): the endpoint discovery service: it keeps the service
 * filters that callbacks registered and tells them when a refresh is asked for.
 */
package com.amazon.whisperlink.internal;

import G3.ServiceFilter;

import app.service.rpc.EndpointDiscoveryService;
import app.services.CacheService;

import com.amazon.whisperlink.service.Description;

import com.amazon.whisperlink.service.DeviceCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class u_2 extends CacheService implements EndpointDiscoveryService {
    /** The explorer protocols whose search has completed. */
    public final Set<String> searchComplete = new HashSet<>();

    public final Map<ServiceFilter, Set<DeviceCallback>> filters = new HashMap<>();

    public synchronized void a0(Map<String, String> filter, DeviceCallback callback) {
        filters.computeIfAbsent(new ServiceFilter(filter), k -> new HashSet<>()).add(callback);
    }

    public synchronized void i0(ServiceFilter filter, DeviceCallback callback) {
        Set<DeviceCallback> callbacks = filters.get(filter);
        if (callbacks != null) {
            callbacks.remove(callback);
            if (callbacks.isEmpty()) filters.remove(filter);
        }
    }

    public synchronized boolean g0(Map<String, String> filter, DeviceCallback callback) {
        Set<DeviceCallback> callbacks = filters.get(new ServiceFilter(filter));
        return callbacks != null && callbacks.contains(callback);
    }

    @Override
    public Description createDescription() {
        Description d = new Description();
        d.sid = "amzn.endpoint";
        d.accessLevel = 3;
        d.version = 1;
        return d;
    }

    @Override
    public org.apache.thrift.TProcessor getProcessor() {
        return new app.service.rpc.EndpointDiscoveryProcessor(this);
    }

    /** Records that the explorer with this protocol finished a search. */
    public synchronized void e(String protocol) {
        searchComplete.add(protocol);
    }
}
