/*
 * Holds the shared state for confirming newly seen devices. That state is a queue of route keys
 * waiting to be checked, a map from each route key to the timer that limits repeat checks, and the
 * timeout those timers use. It also turns device lists into the set of route keys to check.
 */
package devicediscovery;

import cymeren.connection.ListenerThreadPool;
import cymeren.connection.CymeRenUtil;

import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.service.Device;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class DeviceFoundVerifier {
    public static final long LONG_TIMEOUT_MS;
    public static final long MEDIUM_TIMEOUT_MS;
    public static final long SHORT_TIMEOUT_MS;
    public final o_2 deviceManager;
    public DeviceFoundTaskDispatcher dispatcher;
    public final ListenerThreadPool executor;
    public final ConcurrentHashMap pendingEntries = new ConcurrentHashMap();
    public final DeviceLostVerifier lostVerifier;
    public final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();
    /**
     * Copied from the 30 s constant; the static block runs before any instance exists, so the
     * value is already set.
     */
    public final long timeoutMs = DeviceFoundVerifier.LONG_TIMEOUT_MS;

    static {
        TimeUnit unit = TimeUnit.SECONDS;
        SHORT_TIMEOUT_MS = unit.toMillis(2L);
        MEDIUM_TIMEOUT_MS = unit.toMillis(5L);
        LONG_TIMEOUT_MS = unit.toMillis(30L);
    }

    public DeviceFoundVerifier(o_2 deviceManager, DeviceLostVerifier lostVerifier) {
        this.deviceManager = deviceManager;
        this.lostVerifier = lostVerifier;
        this.executor = new ListenerThreadPool("DeviceFoundVerifier");
    }

    /**
     * Yields one key per device uuid and route name, skipping local devices, devices with no
     * routes and the "wfd" route; the set merges duplicates. Example: a remote device U with
     * routes inet and wfd gives only RouteKey(U, inet).
     */
    public static HashSet toRouteKeys(List devices) {
        HashSet keys = new HashSet();
        Iterator<Device> it = devices.iterator();
        while (it.hasNext()) {
            Device device = it.next();
            if (!CymeRenUtil.isLocalDevice(device) && device.getRoutesSize() != 0) {
                Iterator<String> it2 = device.getRoutes().keySet().iterator();
                while (it2.hasNext()) {
                    String route = it2.next();
                    if (!"wfd".equals(route)) {
                        keys.add(new RouteKey(device.getUuid(), route));
                    }
                }
            }
        }
        return keys;
    }
}
