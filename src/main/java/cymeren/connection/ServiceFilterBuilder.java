/*
 * Fills one ServiceFilter through chained setters and hands out that same instance from build.
 */
package cymeren.connection;

import com.amazon.whisperlink.service.Route;

/**
 * Builds a ServiceFilter.
 */
public final class ServiceFilterBuilder {
    private final ServiceFilter filter = new ServiceFilter();

    public ServiceFilterBuilder communicationChannels(String connectionPolicy) {
        this.filter.connectionPolicy = connectionPolicy;
        return this;
    }

    public ServiceFilterBuilder directConnectionRoute(Route route) {
        this.filter.route = route;
        return this;
    }

    /**
     * No copy is made, so two build calls return one object, and setters called after build still
     * change the filter already returned.
     */
    public ServiceFilter build() {
        return this.filter;
    }
}
