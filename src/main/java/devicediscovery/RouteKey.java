/*
 * Identifies one device on one channel by uuid and channel name, and serves as the map key and set
 * element in the found verifier.
 */
package devicediscovery;

import cymeren.connection.StringUtil;

import com.amazon.whisperlink.service.Device;

public final class RouteKey {
    public String channel;
    public String uuid;

    public RouteKey(String uuid, String channel) {
        setKey(uuid, channel);
    }

    /**
     * Both fields are checked non-empty here, which equals and hashCode rely on. Changing them on
     * a key already held in a map or set would make that key unfindable.
     */
    public final void setKey(String uuid, String channel) {
        if (StringUtil.isEmpty(uuid)) {
            throw new IllegalArgumentException("Input uuid is null");
        }
        if (StringUtil.isEmpty(channel)) {
            throw new IllegalArgumentException("Input channel is null");
        }
        this.uuid = uuid;
        this.channel = channel;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof RouteKey) {
            RouteKey other = (RouteKey) o;
            return this.uuid.equals(other.uuid) && this.channel.equals(other.channel);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.uuid.hashCode() * 97 + this.channel.hashCode();
    }

    public RouteKey(Device device) {
        // Requires exactly one route; zero routes and several routes both throw.
        if (device.getRoutesSize() == 1) {
            String theOnlyRouteChannel = (String) device.getRoutes().keySet().iterator().next();
            setKey(device.getUuid(), theOnlyRouteChannel);
            return;
        }
        throw new IllegalArgumentException("Input device have more than one route");
    }
}
