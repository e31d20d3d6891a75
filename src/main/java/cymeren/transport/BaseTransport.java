/*
 * Wraps another Thrift TTransport and forwards open, close, isOpen, read, write and flush to it
 * unchanged, so a subclass can add fields or override single calls. g() walks nested
 * BaseTransports down to the innermost transport and returns its string form, and l() reads a
 * fixed-length block through readAll.
 */
package cymeren.transport;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * A transport layered on another one; every call goes to the delegate.
 */
public class BaseTransport extends TTransport {
    /**
     * The field is public and not final, so the delegate can be replaced after construction. Every
     * forwarded call reads it at call time.
     */
    public TTransport delegate;

    public BaseTransport(TTransport delegate) {
        this.delegate = delegate;
    }

    /** Describes the underlying connection. */
    public String g() {
        // The call is recursive. For a BaseTransport over a BaseTransport over a TSocket, the
        // result is the TSocket's toString, and a null delegate gives "null".
        return this.delegate instanceof BaseTransport ? ((BaseTransport) this.delegate).g() : String.valueOf(this.delegate);
    }

    /** Reads exactly len bytes into buffer. */
    public int l(int len, byte[] buffer) throws TTransportException {
        // The length comes first here, unlike in readAll. readAll keeps reading until len bytes
        // arrive and throws if the stream ends sooner.
        return this.delegate.readAll(buffer, 0, len);
    }

    @Override
    public boolean isOpen() {
        return this.delegate.isOpen();
    }

    @Override
    public void open() throws TTransportException {
        this.delegate.open();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        return this.delegate.read(buf, off, len);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        this.delegate.write(buf, off, len);
    }

    @Override
    public void flush() throws TTransportException {
        this.delegate.flush();
    }
}
