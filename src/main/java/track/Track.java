package track;

/**
 * A media track.
 */
public interface Track {
}
