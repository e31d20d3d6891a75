package cymeren.transport;

import org.apache.thrift.transport.TTransportException;

/**
 * An internal channel (such as "memory" or "cache") that services on this device are reached on.
 */
public class ChannelInfo implements Comparable<ChannelInfo> {
    public final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channel;
    }

    public String channelName() {
        return channel;
    }

    public boolean isAvailable() {
        return true;
    }

    /** The server transport of service sid on this channel; only the "cache" channel has one. */
    public org.apache.thrift.transport.c_2 openTransport(int timeout, String sid) throws TTransportException {
        if ("cache".equals(channel)) {
            return new CacheTransport();
        }
        throw new TTransportException(TTransportException.NOT_OPEN, "no server transport on channel " + channel);
    }

    public org.apache.thrift.transport.c_2 openSecureTransport(int timeout, String sid) throws TTransportException {
        return openTransport(timeout, sid);
    }

    /** A connection to service sid on this channel; only the "cache" channel has one. */
    public org.apache.thrift.transport.e_2 openServerTransport(int timeout, String sid) throws TTransportException {
        if ("cache".equals(channel)) {
            return new CacheTransport2(sid);
        }
        throw new TTransportException(TTransportException.NOT_OPEN, "no transport on channel " + channel);
    }

    public org.apache.thrift.transport.e_2 openSecureServerTransport(int timeout, String sid) throws TTransportException {
        return openServerTransport(timeout, sid);
    }

    @Override
    public int compareTo(ChannelInfo other) {
        return channel.compareTo(other.channel);
    }
}
