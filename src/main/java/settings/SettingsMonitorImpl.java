/*
 * Keeps listener registrations in a set guarded by its own lock.
 */
package settings;

import com.amazon.whisperlink.platform.RemoteSettingsMonitor;
import com.amazon.whisperlink.platform.p_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the listeners registered for settings changes.
 */
public final class SettingsMonitorImpl {
    public final String logPrefix;
    public final Set<SettingsListenerRegistration> listenerRegistrations = new HashSet<>();

    public SettingsMonitorImpl(String logPrefix) {
        this.logPrefix = logPrefix;
    }

    public void addListener(RemoteSettingsMonitor.Namespace namespace, p_2 listener) {
        // The set itself is the lock, so every other code path that touches it has to lock on the
        // same object.
        synchronized (this.listenerRegistrations) {
            // Adding the same listener for the same namespace again leaves the set unchanged. The
            // key is null because these registrations cover the whole namespace.
            this.listenerRegistrations.add(new SettingsListenerRegistration(this, namespace, null, listener));
        }
    }
}
