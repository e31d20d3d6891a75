/*
 * Dispatches incoming Thrift calls named addServiceFilter, removeServiceFilter and refresh to an
 * EndpointDiscoveryService handler. It reads each call's arguments from one protocol and writes a
 * reply with the same sequence id to the other. Every handler call goes through a cast to u_2, so
 * the handler must be of that type at runtime or a ClassCastException is thrown. Unknown names get
 * an exception reply and process returns true, while a TProtocolException gets a protocol-error
 * reply and process returns false. Each call to process handles exactly one message.
 */
package app.service.rpc;

import G3.ServiceFilter;

import com.amazon.whisperlink.internal.u_2;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.EndpointDiscovery$addServiceFilter_args;
import com.amazon.whisperlink.service.EndpointDiscovery$addServiceFilter_result;
import com.amazon.whisperlink.service.EndpointDiscovery$refresh_args;
import com.amazon.whisperlink.service.EndpointDiscovery$refresh_result;
import com.amazon.whisperlink.service.EndpointDiscovery$removeServiceFilter_args;
import com.amazon.whisperlink.service.EndpointDiscovery$removeServiceFilter_result;

import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

public final class EndpointDiscoveryProcessor implements TProcessor {
    public final EndpointDiscoveryService handler;

    public EndpointDiscoveryProcessor(EndpointDiscoveryService endpointDiscoveryService) {
        this.handler = endpointDiscoveryService;
    }

    @Override // org.apache.thrift.TProcessor
    public final boolean process(TProtocol in, TProtocol out) throws TException {
        TMessage message = in.readMessageBegin();
        int seqId = message.seqid;
        EndpointDiscoveryService endpointDiscoveryService = this.handler;
        try {
            if (message.name.equals("addServiceFilter")) {
                EndpointDiscovery$addServiceFilter_args endpointDiscovery$addServiceFilter_args = new EndpointDiscovery$addServiceFilter_args();
                endpointDiscovery$addServiceFilter_args.read(in);
                in.readMessageEnd();
                EndpointDiscovery$addServiceFilter_result endpointDiscovery$addServiceFilter_result = new EndpointDiscovery$addServiceFilter_result();
                ((u_2) endpointDiscoveryService).a0(endpointDiscovery$addServiceFilter_args.filter, endpointDiscovery$addServiceFilter_args.callback);
                out.writeMessageBegin(new TMessage("addServiceFilter", (byte) 2, seqId));
                endpointDiscovery$addServiceFilter_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("removeServiceFilter")) {
                EndpointDiscovery$removeServiceFilter_args endpointDiscovery$removeServiceFilter_args = new EndpointDiscovery$removeServiceFilter_args();
                endpointDiscovery$removeServiceFilter_args.read(in);
                in.readMessageEnd();
                EndpointDiscovery$removeServiceFilter_result endpointDiscovery$removeServiceFilter_result = new EndpointDiscovery$removeServiceFilter_result();
                Map<String, String> map = endpointDiscovery$removeServiceFilter_args.filter;
                DeviceCallback deviceCallback = endpointDiscovery$removeServiceFilter_args.callback;
                u_2 discovery = (u_2) endpointDiscoveryService;
                // A null filter throws IllegalArgumentException, which the TProtocolException
                // catch does not handle, so it leaves process without any reply written. Otherwise
                // the map is wrapped in a new ServiceFilter before being passed on.
                if (map == null) {
                    throw new IllegalArgumentException("filter cannot be null.");
                }
                discovery.i0(new ServiceFilter(map), deviceCallback);
                out.writeMessageBegin(new TMessage("removeServiceFilter", (byte) 2, seqId));
                endpointDiscovery$removeServiceFilter_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            // The test is inverted: the two other names have already returned, so any name that is
            // not refresh is unknown at this point, and refresh handling follows after this block.
            if (!message.name.equals("refresh")) {
                // Unknown method: skip its arguments and answer with an exception message
                TProtocolUtil.skip(in, (byte) 12);
                // Skipping TType 12 (STRUCT) consumes the unknown call's argument struct so that
                // readMessageEnd lines up. The reply is a type 3 (EXCEPTION) message carrying type
                // 1 (UNKNOWN_METHOD).
                in.readMessageEnd();
                TApplicationException tApplicationException = new TApplicationException(1, "Invalid method name: '" + message.name + "'");
                out.writeMessageBegin(new TMessage(message.name, (byte) 3, message.seqid));
                tApplicationException.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            EndpointDiscovery$refresh_args endpointDiscovery$refresh_args = new EndpointDiscovery$refresh_args();
            endpointDiscovery$refresh_args.read(in);
            in.readMessageEnd();
            EndpointDiscovery$refresh_result endpointDiscovery$refresh_result = new EndpointDiscovery$refresh_result();
            // refresh is the only call here whose handler return value is sent back, in success.
            endpointDiscovery$refresh_result.success = ((u_2) endpointDiscoveryService).g0(endpointDiscovery$refresh_args.filter, endpointDiscovery$refresh_args.callback);
            // Marks the success field as set in the result's isset bits right after assigning it;
            // the DeviceManager branches set no such bit for their success fields.
            endpointDiscovery$refresh_result.__isset_vector[0] = true;
            out.writeMessageBegin(new TMessage("refresh", (byte) 2, seqId));
            endpointDiscovery$refresh_result.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            return true;
        } catch (TProtocolException e) {
            // Malformed request: answer with a protocol error
            in.readMessageEnd();
            // Sends a type 7 (PROTOCOL_ERROR) reply built from the parse failure's message,
            // echoing the request's name and seqId; returning false reports the failure.
            TApplicationException tApplicationException2 = new TApplicationException(7, e.getMessage());
            out.writeMessageBegin(new TMessage(message.name, (byte) 3, seqId));
            tApplicationException2.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            return false;
        }
    }
}
