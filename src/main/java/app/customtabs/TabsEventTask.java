/*
 * Delivers one Bundle-carrying event to the stub's callback, choosing which callback method to
 * call from an action code.
 */
package app.customtabs;

import android.os.Bundle;

public final class TabsEventTask implements Runnable {
    public final int action;
    public final TabsCallbackStub stub;
    public final Bundle args;

    public TabsEventTask(TabsCallbackStub stub, Bundle args, int action) {

        this.action = action;
        this.stub = stub;
        this.args = args;
    }

    @Override
    public final void run() {
        // Codes 0, 1 and 2 select unminimized, message channel ready and warmup completed; every
        // other value, e.g. 3 or -1, falls through to onMinimized.
        switch (action) {
            case 0:
                stub.callback.onUnminimized(args);
                return;
            case 1:
                stub.callback.onMessageChannelReady(args);
                return;
            case 2:
                stub.callback.onWarmupCompleted(args);
                return;
            default:
                stub.callback.onMinimized(args);
                return;
        }
    }
}
