/*
 * Dispatches each incoming registrar callback by method name to the handler. The two device calls
 * share one argument struct and the two completion calls another; the whole request is read before
 * the handler runs. Once the handler returns, an empty result with the caller's sequence id is
 * written and flushed. Unknown names get an UNKNOWN_METHOD exception instead. An exception thrown
 * by the handler leaves process with no reply written.
 */
package app.service.rpc;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.ThriftStruct;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.h_2;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * Serves the registrar's callbacks: serviceAdded and routeRemoved carry (device, description,
 * explorerId), discoveryComplete and searchComplete an explorerId. Each call gets an empty reply.
 */
public final class RegistrarProcessor implements h_2 {
    /**
     * Arguments shared by serviceAdded and routeRemoved, which carry the same three fields.
     */
    public static final class ServiceArgs extends ThriftStruct {
        public Device device;
        public Description description;
        public String explorerId;
    }

    /**
     * Arguments shared by discoveryComplete and searchComplete.
     */
    public static final class ExplorerArgs extends ThriftStruct {
        public String explorerId;
    }

    /**
     * Body of every normal reply; it has no fields.
     */
    public static final class EmptyResult extends ThriftStruct {
    }

    public final RegistrarCallbackInterface handler;

    public RegistrarProcessor(RegistrarCallbackInterface handler) {
        this.handler = handler;
    }

    @Override
    public boolean process(TProtocol in, TProtocol out) throws TException {
        TMessage message = in.readMessageBegin();
        String name = message.name;
        if (name.equals("serviceAdded") || name.equals("routeRemoved")) {
            ServiceArgs args = new ServiceArgs();
            args.read(in);
            // The request is fully consumed before the handler is called.
            in.readMessageEnd();
            if (name.equals("serviceAdded")) {
                this.handler.serviceAdded(args.device, args.description, args.explorerId);
            } else {
                this.handler.routeRemoved(args.device, args.description, args.explorerId);
            }
        } else if (name.equals("discoveryComplete") || name.equals("searchComplete")) {
            ExplorerArgs args = new ExplorerArgs();
            args.read(in);
            in.readMessageEnd();
            if (name.equals("discoveryComplete")) {
                this.handler.discoveryComplete(args.explorerId);
            } else {
                this.handler.searchComplete(args.explorerId);
            }
        } else {
            // The unknown call's arguments are skipped as one struct so the input stays aligned
            // for the next message.
            TProtocolUtil.skip(in, TType.STRUCT);
            in.readMessageEnd();
            TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + name + "'");
            // Type 3 marks an exception reply; the original seqid lets the caller match it.
            out.writeMessageBegin(new TMessage(name, (byte) 3, message.seqid));
            x.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            return true;
        }
        // Type 2 marks a normal reply, and it is sent only after the handler has returned.
        out.writeMessageBegin(new TMessage(name, (byte) 2, message.seqid));
        new EmptyResult().write(out);
        out.writeMessageEnd();
        out.getTransport().flush();
        return true;
    }
}
