package cymeren.transport;

import org.apache.thrift.transport.TTransport;

/**
 * A transport together with the channel it runs on and, for an associated data transport, the
 * port information handed to the peer.
 */
public final class AssociatedTransport {
    public final TTransport transport;
    public final String channelId;
    public final String port;

    public AssociatedTransport(TTransport transport, String channelId) {
        this(transport, channelId, null);
    }

    public AssociatedTransport(TTransport transport, String channelId, String port) {
        this.transport = transport;
        this.channelId = channelId;
        this.port = port;
    }
}
