package cymeren.connection;

/**
 * Told when the registrar is ready to be used, or when discovery failed to start.
 */
public interface ConnectionListener {
    void onRegistrarReady(Object target);

    void onDiscoveryFailed(int status);
}
