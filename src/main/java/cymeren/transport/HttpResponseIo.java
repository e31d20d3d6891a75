package cymeren.transport;

import org.apache.thrift.transport.TTransport;

/**
 * Writes and reads the header block that answers a cymeren connection request.
 */
public final class HttpResponseIo extends HttpRequestIo {
    public HttpResponseIo(TTransport delegate) {
        super(delegate);
    }
}
