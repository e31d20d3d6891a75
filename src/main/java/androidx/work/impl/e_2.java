/*
 * Creates a Handler on the main looper, asynchronous whenever the platform lets it, and exposes it
 * as field a. From API 28 HandlerCompat builds it directly; earlier versions go through reflection
 * with fallbacks.
 */
package androidx.work.impl;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public final class e_2 implements androidx.work.G_2 {
    public final Handler a;

    public e_2() {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            handler = androidx.core.os.HandlerCompat.createAsync(mainLooper);
        } else {
            // Before API 28 the asynchronous constructor is invoked reflectively
            try {
                // The trailing Boolean.TRUE requests asynchronous messages from the three-argument
                // constructor.
                handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e2) {
                Throwable cause = e2.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                if (cause instanceof Error) {
                    throw ((Error) cause);
                }
                throw new RuntimeException(cause);
            }
        }
        this.a = handler;
    }
}
