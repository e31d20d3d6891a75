package app.fling.media;

/**
 * Told when a remote player appears on or leaves the network.
 */
public interface PlayerListener {
    void playerDiscovered(PlayerReference player);

    void playerLost(PlayerReference player);
}
