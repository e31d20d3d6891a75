package playback;

/**
 * Reset between uses.
 */
public interface Subscriber {
    void reset();
}
