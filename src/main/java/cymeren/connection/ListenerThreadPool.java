/*
 * Runs ServerListener and other named tasks on one lazily built executor whose threads carry the
 * pool's name and belong to TaskRunner's thread group. initialize or configure has to run before
 * submit; stop discards the executor, so a later initialize builds a fresh one.
 */
package cymeren.connection;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A named pool of worker threads. Tasks are accepted while it runs, after initialize or configure
 * and before stop.
 */
public final class ListenerThreadPool {
    public final String name;
    public boolean running;
    public ThreadPoolExecutor executor;

    public ListenerThreadPool(String name) {
        this.name = name;
    }

    public synchronized void initialize(int threads, boolean daemon) {
        // Only the first call after construction or stop builds the executor; later calls just set
        // running, and their threads and daemon values are ignored.
        if (this.executor == null) {
            // Core and maximum size are equal and the queue is unbounded, so extra tasks wait
            // instead of adding threads; because core timeout is allowed, idle threads end after
            // 30 seconds.
            this.executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(TaskRunner.THREAD_GROUP, r, this.name);
                t.setDaemon(daemon);
                return t;
            });
            this.executor.allowCoreThreadTimeOut(true);
        }
        this.running = true;
    }

    public void configure(int threads, boolean daemon) {
        initialize(threads, daemon);
    }

    public synchronized void stop() {
        this.running = false;
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }
    }

    public synchronized void submit(String taskName, Runnable task) {
        if (!this.running) {
            throw new java.util.concurrent.RejectedExecutionException(this.name + " is not running, task=" + taskName);
        }
        this.executor.execute(task);
    }

    public void submit(ServerListener listener) {
        execute(listener);
    }

    public void execute(ServerListener listener) {
        submit(listener.name, () -> {
            // thread is set only while run executes, and the finally block clears it even when run
            // throws.
            listener.thread = Thread.currentThread();
            try {
                listener.run();
            } finally {
                listener.thread = null;
            }
        });
    }

    public void startListener(ServerListener listener) {
        execute(listener);
    }
}
