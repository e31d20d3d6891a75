package frame;

/**
 * Told of progress.
 */
public interface FrameListener {
    void onProgress(long value, String text);
}
