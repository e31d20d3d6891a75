/*
 * Holds the shared state for confirming lost devices: a delay queue of pending checks and the
 * one-minute base interval that new entries are built with. Its monitor guards the edits to that
 * queue made here and in the found and lost tasks.
 */
package devicediscovery;

import cymeren.connection.ListenerThreadPool;

import com.amazon.whisperlink.internal.o_2;

import java.util.Iterator;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

public final class DeviceLostVerifier {
    public static final long LONG_DELAY_MS;
    public static final long MEDIUM_DELAY_MS;
    public static final long SHORT_DELAY_MS;
    public final o_2 deviceManager;
    public final long delayMs;
    public final ListenerThreadPool executor;
    public DeviceLostTaskDispatcher dispatcher;
    public final DelayQueue pendingTasks;

    static {
        TimeUnit unit = TimeUnit.SECONDS;
        SHORT_DELAY_MS = unit.toMillis(2L);
        MEDIUM_DELAY_MS = unit.toMillis(5L);
        LONG_DELAY_MS = TimeUnit.MINUTES.toMillis(1L);
    }

    public DeviceLostVerifier(o_2 deviceManager) {
        this.deviceManager = deviceManager;
        this.delayMs = DeviceLostVerifier.LONG_DELAY_MS;
        this.pendingTasks = new DelayQueue();
        this.executor = new ListenerThreadPool("DeviceLostVerifier");
    }

    /**
     * Removes every queued entry for the uuid and channel pair, not only the first, through the
     * queue's iterator; entries for other pairs stay.
     */
    public final synchronized void removePendingTasks(String deviceUuid, String channel) {
        Iterator it = this.pendingTasks.iterator();
        while (it.hasNext()) {
            DeviceLostEntry task = (DeviceLostEntry) it.next();
            boolean match = false;
            if (task.deviceUuid.equals(deviceUuid) && task.channel.equals(channel)) {
                match = true;
            }
            if (match) {
                it.remove();
            }
        }
    }
}
