package util;

/** String joins the screens use to build addresses. */
public final class StringUtils {
    private StringUtils() {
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
