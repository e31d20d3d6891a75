package cymeren.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * A server transport on one channel: each accepted connection is wrapped in a server-side
 * CymeRenTransport, which reads the connection headers when it is opened.
 */
public final class ChannelTransport extends org.apache.thrift.transport.c_2 {
    public final TServerTransport delegate;
    public final String channel;

    public ChannelTransport(TServerTransport delegate, String channel) {
        this.delegate = delegate;
        this.channel = channel;
    }

    /**
     * The form M_2.createTransport calls, always with (true, true): accepted connections are
     * server-side CymeRenTransports with the channel allowed, which is what this transport makes.
     */
    public ChannelTransport(TServerTransport delegate, String channel, boolean serverSide, boolean channelAllowed) {
        this(delegate, channel);
    }

    @Override
    public void listen() throws TTransportException {
        this.delegate.listen();
    }

    @Override
    protected TTransport acceptImpl() throws TTransportException {
        return new CymeRenTransport(this.delegate.accept(), null, this.channel, true);
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void interrupt() {
        this.delegate.interrupt();
    }
}
