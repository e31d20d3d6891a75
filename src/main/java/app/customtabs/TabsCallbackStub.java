/*
 * Pairs the caller's callback with a Handler bound to the main looper, so runnables posted through
 * it run on the main thread.
 */
package app.customtabs;

import android.os.Handler;
import android.os.Looper;

import app.customtabs.c_2;

public final class TabsCallbackStub extends P.b_2 {
    public final c_2 callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TabsCallbackStub(c_2 callback) {
        this.callback = callback;
    }
}
