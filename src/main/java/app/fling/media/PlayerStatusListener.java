package app.fling.media;

/**
 * Told when a player request has finished.
 */
public interface PlayerStatusListener {
    void futureIsNow(PlayerHandle handle);
}
