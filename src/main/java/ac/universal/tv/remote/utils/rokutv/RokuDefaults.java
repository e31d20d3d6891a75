/*
 * Holds one shared DefaultArgsMarker, built with a null argument and exposed as EMPTY.
 */
package ac.universal.tv.remote.utils.rokutv;

public final class RokuDefaults {
    public static final DefaultArgsMarker EMPTY = new DefaultArgsMarker(null);
}
