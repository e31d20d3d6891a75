/*
 * Implements the "inet" channel over plain TCP. Client transports are TSockets to a route's IPv4
 * address and unsecure port, and the server transport listens on a TServerSocket bound to
 * serverPort on every local address. Connection info is written as "host:port" from the local end
 * of a socket, and getRoute parses that form back into a Route, while resolveRoute fills in only
 * the remote peer's IPv4 address.
 */
package cymeren.transport;

import com.amazon.whisperlink.service.Route;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * The "inet" channel: plain TCP to a route's IPv4 address and unsecure port.
 */
public final class InetChannelFactory extends ChannelFactory {
    public final int serverPort;

    /** serverPort 0 lets the system pick the port that services are offered on. */
    public InetChannelFactory(int serverPort) {
        this.serverPort = serverPort;
    }

    @Override
    public String getId() {
        return "inet";
    }

    @Override
    public TTransport getTransport(ConnectionInfoBuilder info) throws TTransportException {
        Route route = info.route;
        // A route without an IPv4 address cannot be dialled, so NOT_OPEN is thrown before any
        // socket is made.
        if (route == null || route.getIpv4() == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "No inet route");
        }
        // TSocket takes a single timeout, so the larger of the two is used. For a connect timeout
        // of 5000 and a read timeout of 10000, the socket gets 10000 ms, and with both at 0 no
        // timeout applies.
        return new TSocket(route.getIpv4(), route.getUnsecurePort(), Math.max(info.connectTimeout, info.readTimeout));
    }

    @Override
    public org.apache.thrift.transport.c_2 createServerTransport() throws TTransportException {
        // The server socket is created here, when the factory method runs, and the anonymous
        // transport below only forwards to it.
        TServerSocket socket = new TServerSocket(new InetSocketAddress(this.serverPort));
        return new org.apache.thrift.transport.c_2() {
            @Override
            public void listen() throws TTransportException {
                socket.listen();
            }

            @Override
            protected TTransport acceptImpl() throws TTransportException {
                // Accepted sockets are returned exactly as the TServerSocket gives them, with no
                // extra wrapping.
                return socket.accept();
            }

            @Override
            public void close() {
                socket.close();
            }

            @Override
            public void interrupt() {
                socket.interrupt();
            }

            @Override
            public String toString() {
                // Reports the port actually bound, which shows the system-chosen port when
                // serverPort is 0.
                return "inet:" + socket.getServerSocket().getLocalPort();
            }
        };
    }

    @Override
    public String getConnectionInfo(TTransport transport) {
        if (transport instanceof TSocket) {
            Socket s = ((TSocket) transport).getSocket();
            // Uses the local end of the socket, meaning the address and port this device used for
            // the connection. Any transport other than a TSocket yields null.
            return s.getLocalAddress().getHostAddress() + ":" + s.getLocalPort();
        }
        return null;
    }

    @Override
    public Route resolveRoute(TTransport transport, String metadata) {
        if (!(transport instanceof TSocket)) {
            return null;
        }
        Route route = new Route();
        // Only the remote address is filled in. The peer's port is left unset, and metadata is not
        // read.
        route.setIpv4(((TSocket) transport).getSocket().getInetAddress().getHostAddress());
        return route;
    }

    @Override
    public Route getRoute(String connectionInfo) {
        // lastIndexOf splits at the final colon, so "host:4321" gives the address "host" and port
        // 4321. Null or text with no colon gives null, and a non-numeric port makes parseInt throw
        // NumberFormatException.
        int colon = connectionInfo == null ? -1 : connectionInfo.lastIndexOf(':');
        if (colon < 0) {
            return null;
        }
        Route route = new Route();
        route.setIpv4(connectionInfo.substring(0, colon));
        route.setUnsecurePort(Integer.parseInt(connectionInfo.substring(colon + 1)));
        return route;
    }
}
