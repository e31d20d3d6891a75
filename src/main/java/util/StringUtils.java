package util;

/**
 * String building helpers.
 */
public final class StringUtils {
    public static String prefixed(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
