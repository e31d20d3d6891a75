/*
 * Static helpers over lists and StringBuilders; the private constructor means the class is never
 * instantiated.
 */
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

    /**
     * Appends the values in order and returns the same builder, so calls can chain; empty varargs
     * leave the builder unchanged.
     */
    public static StringBuilder appendStrings(StringBuilder sb, String... values) {
        for (String value : values) {
            sb.append(value);
        }
        return sb;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * For example, prefixed(7, "id=") returns "id=7".
     */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder append(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }
}
