package app.services;

/**
 * A factory system service that a platform may add to the system services.
 */
public interface TouchpadListener {
}
