/*
 * Answers each call on the player connection with an error. It reads the message header, skips the
 * arguments, and writes an UNKNOWN_METHOD application exception that carries the caller's method
 * name and sequence id, so the client gets a reply instead of waiting.
 */
package app.service.player;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.h_2;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * Serves the local player service. The service offers no calls, so each request is answered
 * with an unknown-method exception.
 */
public final class PlayerProcessor implements h_2 {
    public final PlayerServiceInterface handler;

    public PlayerProcessor(PlayerServiceInterface handler) {
        this.handler = handler;
    }

    @Override
    public boolean process(TProtocol in, TProtocol out) throws TException {
        TMessage message = in.readMessageBegin();
        // Skipping the arguments as one struct leaves the input at the message end, ready for the
        // next call.
        TProtocolUtil.skip(in, TType.STRUCT);
        in.readMessageEnd();
        TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + message.name + "'");
        // Type 3 is Thrift's exception message; echoing seqid lets the client match it to its
        // call.
        out.writeMessageBegin(new TMessage(message.name, (byte) 3, message.seqid));
        x.write(out);
        out.writeMessageEnd();
        out.getTransport().flush();
        return true;
    }
}
