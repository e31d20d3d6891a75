package util;

/**
 * String and hash helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The same press count as LaunchUtils.prepareLaunch. */
    public static void logAction(int clicks) {
        LaunchUtils.prepareLaunch(clicks);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Hash step: (hash + value's hash) times the multiplier. */
    public static int combineHash(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Appends value then suffix to the builder and returns its text. */
    public static String appendAndBuild(String value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String prefixed(long value, String prefix) {
        return prefix + value;
    }

    /** The parts one after another: join("http://", host, ":8080/", path). */
    public static String join(Object... parts) {
        return joinToBuilder(parts).toString();
    }

    /** The parts one after another, in a builder the caller can append to. */
    public static StringBuilder joinToBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
