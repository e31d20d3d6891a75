package app.compat;

/**
 * A marker of the merged callback classes.
 */
public interface ChannelPair {
}
