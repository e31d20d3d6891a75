package cymeren.transport;

import com.amazon.whisperlink.service.Route;

/**
 * Where and how to open a transport: the route and the connect and read timeouts in ms.
 */
public final class ConnectionInfoBuilder {
    public Route route;
    public int connectTimeout;
    public int readTimeout;

    public ConnectionInfoBuilder connInfo(Route route) {
        this.route = route;
        return this;
    }

    public ConnectionInfoBuilder connectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public ConnectionInfoBuilder readTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public ConnectionInfoBuilder build() {
        return this;
    }
}
