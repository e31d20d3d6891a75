package buffer;

/**
 * Told of errors thrown on a worker thread.
 */
public interface BufferListener {
    void onUncaughtError(Throwable error);
}
