/*
 * Runs background work on daemon threads in the "WhisperLink" thread group. Work goes either to a
 * shared cached pool (submit, execute) or to a new thread for each task (runInThread).
 */
package cymeren.connection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short named background tasks for the WhisperLink code.
 */
public final class TaskRunner {
    public static final ThreadGroup THREAD_GROUP = new ThreadGroup("WhisperLink");
    /**
     * The cached pool reuses idle threads and starts new ones as needed. Every pool thread is
     * named "WhisperLink-task" and is a daemon, so none of them keeps the JVM alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(THREAD_GROUP, r, "WhisperLink-task");
        t.setDaemon(true);
        return t;
    });

    public static void submit(String name, Runnable task) {
        // The name argument is ignored here; only runInThread gives its thread the name.
        POOL.execute(task);
    }

    public static void execute(String name, Runnable task) {
        POOL.execute(task);
    }

    public static void runInThread(String name, Runnable task) {
        Thread t = new Thread(THREAD_GROUP, task, name);
        t.setDaemon(true);
        t.start();
    }
}
