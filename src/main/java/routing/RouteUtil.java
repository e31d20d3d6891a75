package routing;

import com.amazon.whisperlink.service.Route;

/**
 * Builds device routes.
 */
public final class RouteUtil {
    /**
     * Only the IPv4 address is set; every other route field keeps its default.
     */
    public static Route createRoute(String ipv4) {
        Route route = new Route();
        route.setIpv4(ipv4);
        return route;
    }
}
