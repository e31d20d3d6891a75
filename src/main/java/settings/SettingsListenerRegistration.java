/*
 * Ties a listener to one settings monitor and one namespace. Its equality lets a HashSet treat a
 * second registration of the same pair as a duplicate.
 */
package settings;

import com.amazon.whisperlink.platform.RemoteSettingsMonitor;
import com.amazon.whisperlink.platform.p_2;

import java.util.Objects;

/**
 * One listener registered for a namespace's settings (optionally for one key). Registrations of
 * the same listener on the same monitor and namespace are equal.
 */
public final class SettingsListenerRegistration {
    public final SettingsMonitorImpl monitor;
    public final RemoteSettingsMonitor.Namespace namespace;
    public final String key;
    public final p_2 listener;

    public SettingsListenerRegistration(SettingsMonitorImpl monitor, RemoteSettingsMonitor.Namespace namespace, String key, p_2 listener) {
        this.monitor = monitor;
        this.namespace = namespace;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SettingsListenerRegistration)) {
            return false;
        }
        SettingsListenerRegistration other = (SettingsListenerRegistration) o;
        // The key is not compared, so two registrations that differ only in key are equal. Monitor
        // and listener are compared by reference, not with equals.
        return this.monitor == other.monitor && this.namespace == other.namespace && this.listener == other.listener;
    }

    @Override
    public int hashCode() {
        // identityHashCode matches the reference comparison in equals, which keeps equal
        // registrations in the same hash bucket. The key is left out for the same reason it is
        // left out of equals.
        return Objects.hash(System.identityHashCode(this.monitor), this.namespace, System.identityHashCode(this.listener));
    }
}
