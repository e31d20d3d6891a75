package cymeren.transport;

import com.amazon.whisperlink.service.Route;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * An external channel ("inet", ...): it opens client transports to a device's route on this
 * channel and server transports that remote devices connect to. Factories are ordered by id.
 */
public abstract class ChannelFactory implements Comparable<ChannelFactory> {
    public abstract String getId();

    public String getChannel() {
        return getId();
    }

    public boolean isConnected() {
        return true;
    }

    public ChannelFeatures getFeatures() {
        return new ChannelFeatures();
    }

    public abstract TTransport getTransport(ConnectionInfoBuilder info) throws TTransportException;

    public TTransport getSecureTransport(ConnectionInfoBuilder info) throws TTransportException {
        throw new TTransportException("Secure transport not supported on " + getId());
    }

    public TTransport createTransport(ConnectionInfoBuilder info) throws TTransportException {
        return getTransport(info);
    }

    public abstract org.apache.thrift.transport.c_2 createServerTransport() throws TTransportException;

    public org.apache.thrift.transport.c_2 createSecureServerTransport() throws TTransportException {
        throw new TTransportException("Secure transport not supported on " + getId());
    }

    public TServerTransport getPrimaryTransport() throws TTransportException {
        return createServerTransport();
    }

    public TServerTransport getSecondaryTransport() throws TTransportException {
        return createSecureServerTransport();
    }

    /** What a peer needs to reach the given transport on this channel. */
    public abstract String getConnectionInfo(TTransport transport);

    public String getConnectionInfo(TServerTransport transport, boolean secure) {
        return null;
    }

    /** The route of the peer at the other end of an accepted transport. */
    public abstract Route resolveRoute(TTransport transport, String metadata);

    /** The route that connection info from getConnectionInfo stands for. */
    public abstract Route getRoute(String connectionInfo);

    public String describeRoute(Route route) {
        return route == null ? null : String.valueOf(route);
    }

    public void stop() {
    }

    @Override
    public int compareTo(ChannelFactory other) {
        return getId().compareTo(other.getId());
    }

    @Override
    public String toString() {
        return getId();
    }
}
