/*
 * Runs one loop thread that hands due lost entries to the executor. It blocks on the lost
 * verifier's delay queue, which releases an entry only once its expiry has passed, and wraps each
 * entry in a DeviceLostTask.
 */
package devicediscovery;

import cymeren.connection.ListenerThreadPool;
import cymeren.connection.Logger2;
import cymeren.connection.TaskRunner;

import com.amazon.whisperlink.internal.o_2;

public final class DeviceLostTaskDispatcher extends Thread {
    public final o_2 deviceManager;
    public final ListenerThreadPool executor;
    public final DeviceLostVerifier lostVerifier;

    public DeviceLostTaskDispatcher(DeviceLostVerifier lostVerifier, o_2 deviceManager, ListenerThreadPool executor) {
        super(TaskRunner.THREAD_GROUP, "DeviceLostTaskDispatcher");
        this.lostVerifier = lostVerifier;
        this.deviceManager = deviceManager;
        this.executor = executor;
    }

    @Override
    public final void run() {
        while (!Thread.currentThread().isInterrupted()) {
            DeviceLostVerifier verifier = this.lostVerifier;
            DeviceLostEntry entry = null;
            try {
                // An interrupt leaves entry null, and the thread then returns.
                entry = (DeviceLostEntry) verifier.pendingTasks.take();
            } catch (InterruptedException unused) {
                Logger2.log("DeviceLostVerifier", "Interrupted while waiting for next task", null);
            }
            if (entry == null) {
                return;
            }
            ListenerThreadPool pool = this.executor;
            boolean isRunning = false;
            synchronized (pool) {
                isRunning = pool.running;
            }
            // When the pool is not running, the taken entry is dropped; it is already out of the
            // queue.
            if (isRunning) {
                pool.submit(new DeviceLostTask(this, entry));
            }
        }
    }
}
