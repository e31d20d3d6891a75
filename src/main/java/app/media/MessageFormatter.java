package app.media;

/**
 * Message building helpers.
 */
public final class MessageFormatter {
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder append(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }
}
