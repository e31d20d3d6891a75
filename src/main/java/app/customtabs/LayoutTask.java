/*
 * Carries one layout report (a state code, four edge values and extras) and, when run, passes them
 * unchanged to the callback held by the stub.
 */
package app.customtabs;

import android.os.Bundle;

public final class LayoutTask implements Runnable {
    public final TabsCallbackStub stub;
    public final int state;
    public final int top;
    public final int left;
    public final int bottom;
    public final int right;
    public final Bundle extras;

    /**
     * Edges are taken in top, left, bottom, right order, and run forwards them in that same order.
     */
    public LayoutTask(TabsCallbackStub stub, int state, int top, int left, int bottom, int right,
                      Bundle extras) {

        this.stub = stub;
        this.state = state;
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.extras = extras;
    }

    @Override
    public final void run() {
        stub.callback.onActivityLayout(state, top, left, bottom, right, extras);
    }
}
