package G3;

import java.util.Map;

/**
 * A service filter given as key/value pairs; two filters are equal when their pairs are.
 */
public final class ServiceFilter {
    public final Map<String, String> filter;

    public ServiceFilter(Map<String, String> filter) {
        this.filter = filter;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceFilter && filter.equals(((ServiceFilter) o).filter);
    }

    @Override
    public int hashCode() {
        return filter.hashCode();
    }
}
