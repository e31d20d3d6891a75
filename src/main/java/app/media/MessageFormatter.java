package app.media;

/**
 * String building helpers.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static void addStrings(java.util.List<String> list, String... values) {
        java.util.Collections.addAll(list, values);
    }

    public static StringBuilder appendStrings(StringBuilder sb, String... values) {
        for (String value : values) {
            sb.append(value);
        }
        return sb;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
