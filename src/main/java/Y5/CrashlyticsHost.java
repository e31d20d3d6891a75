/*
 * Hands one component to handlers whether they register before or after it arrives; the lock
 * guards only the list and field, and handlers are called outside it.
 */
package Y5;

import D5.ListenerRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A component that may arrive later: handlers registered before provide() get it then, later
 * ones at once.
 */
public class CrashlyticsHost implements ListenerRegistry {
    private final List<Handler> handlers = new ArrayList<>();
    private Object component;

    @Override
    public void register(Handler handler) {
        Object available;
        synchronized (this) {
            available = component;
            if (available == null) {
                handlers.add(handler);
            }
        }
        // The handler runs after the lock is released, so slow handlers do not block other
        // callers.
        if (available != null) {
            handler.onAvailable(available);
        }
    }

    public void provide(Object component) {
        List<Handler> waiting;
        synchronized (this) {
            this.component = component;
            // Copying and clearing under the lock means each queued handler is called exactly
            // once.
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Handler handler : waiting) {
            handler.onAvailable(component);
        }
    }
}
