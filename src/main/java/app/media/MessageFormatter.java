package app.media;

/**
 * String building helpers.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
