package track;

/**
 * Accepts and configures tracks.
 */
public interface Emitter {
    boolean accepts(Track track);

    void configure(Track track, boolean enabled);
}
