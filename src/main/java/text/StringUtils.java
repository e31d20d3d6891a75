/*
 * Joins two or four strings with plain + concatenation. A null part appears as the text "null".
 */
package text;

/**
 * String building helpers.
 */
public final class StringUtils {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
