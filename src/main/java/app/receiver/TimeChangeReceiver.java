/*
 * Receives broadcasts and logs each intent's action. It then walks the listener list of the
 * registry taken from m_2.g().e while holding that list's lock, so other code locking the same
 * list cannot change it mid-walk.
 */
package app.receiver;

import cymeren.connection.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.whisperlink.platform.m_2;

import events.ServiceListenerRegistry;

public final class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context ctx, Intent intent) {
        Logger2.info("TimeChangeListener", "onReceive Intent : " + intent.getAction(), null);
        ServiceListenerRegistry registry = m_2.g().e;
        synchronized (registry.listeners) {
            // No listener type is left to cast to: a non-null entry fails the cast, a null one fails when called.
            for (Object listener : registry.listeners) {
                // This exception is not caught inside the loop, so it leaves onReceive and skips
                // the remaining listeners. Null entries instead reach the try below, where the
                // NullPointerException is logged and the loop continues.
                if (listener != null) {
                    throw new ClassCastException();
                }
                try {
                    throw null;
                } catch (Exception e) {
                    Logger2.error("EventManager", "Exception when calling listener :" + (Object) null, null);
                }
            }
        }
    }
}
