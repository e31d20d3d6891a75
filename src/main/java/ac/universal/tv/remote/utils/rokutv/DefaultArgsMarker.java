package ac.universal.tv.remote.utils.rokutv;

// The marker RokuDefaults.EMPTY holds; it carries nothing.
public final class DefaultArgsMarker {
    public DefaultArgsMarker(Object unused) {
    }
}
