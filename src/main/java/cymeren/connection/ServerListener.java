package cymeren.connection;

/**
 * A task run on a ListenerThreadPool thread. run() calls execute(); interrupt() interrupts the
 * thread running it.
 */
public abstract class ServerListener implements Runnable {
    public final String name;
    public final Object owner;
    public volatile Thread thread;

    public ServerListener() {
        this(null, null);
    }

    public ServerListener(String name, Object owner) {
        this.name = name;
        this.owner = owner;
    }

    @Override
    public void run() {
        execute();
    }

    public void execute() {
    }

    public void interrupt() {
        Thread t = this.thread;
        if (t != null) {
            t.interrupt();
        }
    }
}
