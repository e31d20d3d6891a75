package playback;

/**
 * Says whether playback may seek.
 */
public interface SeekHandler {
    boolean canSeek(float progress);
}
