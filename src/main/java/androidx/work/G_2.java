package androidx.work;

/**
 * Schedules WorkManager's delayed runnables.
 */
public interface G_2 {
}
