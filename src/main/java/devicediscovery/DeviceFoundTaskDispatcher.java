/*
 * Runs a single loop thread that turns queued route keys into probe tasks. It blocks on the found
 * verifier's task queue and resolves each key's uuid to a device through the device manager. It
 * limits repeat checks per key with an ExpirationTimer kept in the verifier's pendingEntries map.
 * A key is wrapped in a DeviceFoundTask and submitted to the executor only when its device was
 * found, its timer allows it and the pool reports running.
 */
package devicediscovery;

import cymeren.connection.ListenerThreadPool;
import cymeren.connection.Logger2;
import cymeren.connection.TaskRunner;

import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.service.Device;

import org.apache.thrift.TException;

public final class DeviceFoundTaskDispatcher extends Thread {
    public final DeviceFoundVerifier foundVerifier;
    public final o_2 deviceManager;
    public final ListenerThreadPool executor;
    public final DeviceLostVerifier lostVerifier;

    public DeviceFoundTaskDispatcher(DeviceFoundVerifier foundVerifier, DeviceLostVerifier lostVerifier, ListenerThreadPool executor, o_2 deviceManager) {
        super(TaskRunner.THREAD_GROUP, "DeviceFoundTaskDispatcher");
        this.foundVerifier = foundVerifier;
        this.lostVerifier = lostVerifier;
        this.executor = executor;
        this.deviceManager = deviceManager;
    }

    @Override
    public final void run() {
        while (!Thread.currentThread().isInterrupted()) {
            DeviceFoundVerifier foundVerifier = this.foundVerifier;
            RouteKey routeKey = null;
            try {
                // take blocks until a key arrives; an interrupt leaves routeKey null, which ends
                // the thread at the next check.
                routeKey = (RouteKey) foundVerifier.taskQueue.take();
            } catch (InterruptedException unused) {
                Logger2.log("DeviceFoundVerifier", "Interrupted while waiting for next task", null);
            }
            if (routeKey == null) {
                return;
            }
            String deviceUUID = routeKey.uuid;
            Device device = null;
            try {
                // the lookup may throw TException without declaring it
                if (false) {
                    throw (TException) null;
                }
                // A failed lookup leaves device null, so the key is dropped without a probe.
                device = this.deviceManager.b.c(deviceUUID, true);
            } catch (TException unused2) {
                Logger2.log("DeviceFoundTaskDispatcher", "Can't get device with uuid, uuid=" + deviceUUID, null);
            }
            Device device2 = device;
            if (device2 != null) {
                DeviceFoundVerifier foundVerifier2 = this.foundVerifier;
                // a new entry is verified at once, a known one only after its timer expired
                boolean verified = true;
                synchronized (foundVerifier2) {
                    // The timer is made on first sight and is not reset here. With a 30 s timeout,
                    // a key seen at 0 s is submitted, at 10 s skipped and at 31 s submitted again.
                    // A failing DeviceFoundTask removes the entry, which restarts this cycle.
                    ExpirationTimer expirationTimer = (ExpirationTimer) foundVerifier2.pendingEntries.get(routeKey);
                    if (expirationTimer == null) {
                        foundVerifier2.pendingEntries.put(routeKey, new ExpirationTimer(foundVerifier2.timeoutMs));
                    } else {
                        verified = expirationTimer.isExpired();
                    }
                }
                if (verified) {
                    ListenerThreadPool pool = this.executor;
                    boolean isRunning;
                    // running is read under the pool's lock; a stopped pool means the key is
                    // discarded, not requeued.
                    synchronized (pool) {
                        isRunning = pool.running;
                    }
                    if (isRunning) {
                        this.executor.submit(new DeviceFoundTask(this, device2, routeKey.channel));
                    }
                }
            }
        }
    }
}
