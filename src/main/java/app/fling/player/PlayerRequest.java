/*
 * Wraps one remote player operation as a Callable. call finds the player's inet route and opens a
 * Thrift socket to that route's IPv4 address and unsecure port. It then hands one binary protocol
 * to the operation as both input and output.
 */
package app.fling.player;

import app.service.player.RequestContext;

import com.amazon.whisperlink.service.Route;

import java.util.concurrent.Callable;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;

/**
 * One request to a remote player: it connects to the player's device over its "inet" route, runs
 * the operation on that connection and closes it.
 */
public final class PlayerRequest implements Callable {
    public final RemotePlayer player;
    public final PlayerOperation operation;
    /**
     * Used only to label the error message when the route is missing.
     */
    public final String name;

    public PlayerRequest(RemotePlayer player, PlayerOperation operation, String name) {
        this.player = player;
        this.operation = operation;
        this.name = name;
    }

    @Override
    public Object call() throws Exception {
        Route route = player.device.getRoutes() == null ? null : player.device.getRoutes().get("inet");
        // A null routes map and a map with no "inet" entry both end here with
        // IllegalStateException, before any socket is opened.
        if (route == null) {
            throw new IllegalStateException(name + ": player " + player + " has no inet route");
        }
        TSocket socket = new TSocket(route.getIpv4(), route.getUnsecurePort());
        // open sits outside the try, so a failed connect propagates without a close; once the
        // socket is open, finally closes it whether execute returns or throws.
        socket.open();
        try {
            TProtocol protocol = new TBinaryProtocol(socket);
            return operation.execute(new RequestContext(protocol, protocol));
        } finally {
            socket.close();
        }
    }
}
