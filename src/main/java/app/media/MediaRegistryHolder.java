/*
 * Keeps one MediaRegistry in a static field shared across the process; it is null until assigned.
 */
package app.media;

public abstract class MediaRegistryHolder {
    public static MediaRegistry registry;
}
