package lifecycle;

/**
 * Tells registered callbacks when the lifecycle starts.
 */
public interface LifecycleTracker {
    void addCallbacks(LifecycleCallbacks callback);

    void removeCallbacks(LifecycleCallbacks callback);
}
