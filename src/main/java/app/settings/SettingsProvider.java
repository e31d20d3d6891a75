package app.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A platform that offers extension services by type through its registry.
 */
public interface SettingsProvider {
    Registry registry = new Registry();

    /** Extension services by type; this app registers none. */
    final class Registry {
        private final List<Object> services = new ArrayList<>();

        public synchronized List getAll(Class<?> type) {
            List<Object> out = new ArrayList<>();
            for (Object service : this.services) {
                if (type.isInstance(service)) out.add(service);
            }
            return out;
        }
    }
}
