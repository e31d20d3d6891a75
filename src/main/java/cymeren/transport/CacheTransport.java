package cymeren.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * The "cache" channel's server side: services on it are called in-process through
 * CacheTransport2, so nothing is ever accepted here.
 */
public final class CacheTransport extends org.apache.thrift.transport.c_2 {
    @Override
    public void listen() {
    }

    @Override
    protected TTransport acceptImpl() throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "cache transport accepts no connections");
    }

    @Override
    public void close() {
    }
}
