/*
 * Runs one job chosen by kind; argument supplies what it works on, and run() never reads owner.
 */
package tasks;

import com.amazon.whisperlink.internal.G_2;

/**
 * A platform job; kind 16 runs a service router's accept loop.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DispatchRunnable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Any kind other than 16 does nothing. For kind 16, argument must be a G_2, or the cast
        // throws a ClassCastException.
        if (this.kind == 16) {
            ((G_2) this.argument).run();
        }
    }
}
