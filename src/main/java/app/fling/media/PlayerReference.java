package app.fling.media;

/**
 * A remote player that requests can be sent to.
 */
public interface PlayerReference {
}
