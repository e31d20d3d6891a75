/*
 * Groups services under their sids and wraps them in one SystemServiceProcessor. Both constructors
 * fill the map and then call setup, which hands every service to a g_2 named "SystemServices" with
 * minThreads taken from flags.
 */
package app.services;

import com.amazon.whisperlink.services.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.service.rpc.DeviceRegistry;

public final class ServiceRegistry {
    public final Map services;
    public SystemServiceProcessor processor;

    public ServiceRegistry(CacheService[] serviceArr, int flags, DeviceRegistry deviceRegistry) {
        this.services = new HashMap();
        // Each service builds a fresh description here only to read its sid. When two services
        // share a sid, the later one in the array wins.
        for (CacheService service : serviceArr) {
            this.services.put(service.createDescription().getSid(), service);
        }
        setup(flags, deviceRegistry);
    }

    public ServiceRegistry(Map<String, CacheService> map, int flags, DeviceRegistry deviceRegistry) {
        // The caller's map is kept as is, but setup copies its values into a list, so services
        // added afterwards reach the map and not the processor.
        this.services = map;
        setup(flags, deviceRegistry);
    }

    public final void setup(int flags, DeviceRegistry deviceRegistry) {
        ArrayList services = new ArrayList(this.services.values());
        g_2 g = new g_2(services);
        g.minThreads = flags;
        g.name = "SystemServices";
        this.processor = new SystemServiceProcessor(g, deviceRegistry);
    }
}
