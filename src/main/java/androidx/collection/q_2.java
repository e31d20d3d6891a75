package androidx.collection;

import android.util.Log;

import androidx.customview.poolingcontainer.PoolingContainerListener;

/**
 * Small helpers: u logs a warning ending in a number, y releases a pooling container listener.
 */
public final class q_2 {
    private q_2() {
    }

    public static void u(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    public static void y(Object listener) {
        ((PoolingContainerListener) listener).onRelease();
    }
}
