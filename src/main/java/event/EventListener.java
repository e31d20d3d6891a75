package event;

import java.io.Serializable;

/**
 * Told of coded events.
 */
public interface EventListener {
    void onEvent(int code, Serializable data);
}
