package app.service.player;

import org.apache.thrift.protocol.TProtocol;

/**
 * The protocols of one connection to a remote player and the sequence id of its latest call.
 */
public final class RequestContext {
    public int sequenceId;
    public final TProtocol inputProtocol;
    public final TProtocol outputProtocol;

    public RequestContext(TProtocol inputProtocol, TProtocol outputProtocol) {
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }
}
