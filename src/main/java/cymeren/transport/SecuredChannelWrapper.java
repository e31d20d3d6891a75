package cymeren.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * The server transport of a service that requires a device and has local access: connections are
 * accepted from the wrapped transport only.
 */
public final class SecuredChannelWrapper extends org.apache.thrift.transport.c_2 {
    public final TServerTransport delegate;

    public SecuredChannelWrapper(TServerTransport delegate) {
        this.delegate = delegate;
    }

    @Override
    public void listen() throws TTransportException {
        this.delegate.listen();
    }

    @Override
    protected TTransport acceptImpl() throws TTransportException {
        return this.delegate.accept();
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
