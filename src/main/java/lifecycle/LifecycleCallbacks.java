package lifecycle;

/**
 * Told when a lifecycle starts.
 */
public interface LifecycleCallbacks {
    void onStart();
}
