package D5;

/**
 * Takes handlers that get a component once it is available.
 */
public interface ListenerRegistry {
    void register(Handler handler);

    /** Gets the component when it becomes available. */
    interface Handler {
        void onAvailable(Object component);
    }
}
