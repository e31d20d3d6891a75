package cymeren.connection;

import com.amazon.whisperlink.service.Route;

/**
 * Options for one connection to a service: the connection policy, a direct route, the data
 * channel wanted and the read timeouts (0 = none; serverReadTimeout -1 = not sent).
 */
public final class ServiceFilter {
    public String connectionPolicy;
    public Route route;
    public Boolean dataChannel;
    public Boolean dataChannelReliability;
    public Boolean transportFlag;
    public int readTimeout;
    public int serverReadTimeout = -1;
}
