package cymeren.transport;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * An in-process connection to a service on the "cache" channel: the client is taken from
 * clientCache by key, so no bytes are ever read or written.
 */
public final class CacheTransport2 extends org.apache.thrift.transport.e_2 {
    public static final Map<String, Object> transports = new HashMap<>();
    public static final Map<String, Object> clientCache = new HashMap<>();
    public final String key;

    public CacheTransport2(String key) {
        this.key = key;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "cache transport carries no bytes");
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "cache transport carries no bytes");
    }
}
