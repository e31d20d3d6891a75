/*
 * Serves one Thrift call each time process runs: it reads the message header, matches the name
 * against eleven DeviceManager operations and passes the decoded arguments to the ConnectResponse
 * handler. Every branch follows the same order: read the args struct, end the input message, call
 * the handler, then write a REPLY that carries the request's sequence id, and flush. A name that
 * matches no branch gets an UNKNOWN_METHOD exception reply and the method returns true. A
 * TProtocolException gets a PROTOCOL_ERROR reply and the method returns false. No state is kept
 * between calls apart from the handler reference.
 */
package app.service.rpc;

import com.amazon.whisperlink.service.DeviceManager$deregisterUserListener_args;
import com.amazon.whisperlink.service.DeviceManager$deregisterUserListener_result;
import com.amazon.whisperlink.service.DeviceManager$exchangeDeviceServices_args;
import com.amazon.whisperlink.service.DeviceManager$exchangeDeviceServices_result;
import com.amazon.whisperlink.service.DeviceManager$getCurrentUserInfo_args;
import com.amazon.whisperlink.service.DeviceManager$getCurrentUserInfo_result;
import com.amazon.whisperlink.service.DeviceManager$getDataExporterFor_args;
import com.amazon.whisperlink.service.DeviceManager$getDataExporterFor_result;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServicesBySid_args;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServicesBySid_result;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServices_args;
import com.amazon.whisperlink.service.DeviceManager$getDeviceServices_result;
import com.amazon.whisperlink.service.DeviceManager$getFullDeviceInfo_args;
import com.amazon.whisperlink.service.DeviceManager$getFullDeviceInfo_result;
import com.amazon.whisperlink.service.DeviceManager$getLocalService_args;
import com.amazon.whisperlink.service.DeviceManager$getLocalService_result;
import com.amazon.whisperlink.service.DeviceManager$registerUserListener_args;
import com.amazon.whisperlink.service.DeviceManager$registerUserListener_result;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesFound_args;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesFound_result;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesLost_args;
import com.amazon.whisperlink.service.DeviceManager$remoteServicesLost_result;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

public final class DeviceManagerProcessor implements TProcessor {
    /**
     * Receives every dispatched call; process also copies it into a local alias, so this.handler
     * and connectResponse in the branches are the same object.
     */
    public final ConnectResponse handler;

    /**
     * The handler is stored without a null check, so a null handler shows up only when a known
     * method is dispatched, as a NullPointerException from the handler call.
     */
    public DeviceManagerProcessor(ConnectResponse connectResponse) {
        this.handler = connectResponse;
    }

    @Override // org.apache.thrift.TProcessor
    public final boolean process(TProtocol in, TProtocol out) throws TException {
        // readMessageBegin must come first because it yields the method name that selects the
        // branch and the sequence id that every reply echoes, error replies included.
        TMessage message = in.readMessageBegin();
        int seqId = message.seqid;
        ConnectResponse connectResponse = this.handler;
        // Only TProtocolException is caught here, so any other exception from reading, from the
        // handler or from writing propagates out of process and this method writes no reply for
        // it.
        try {
            // Names are compared with String.equals, exactly and case-sensitively; the names are
            // distinct, so the order of the branches does not change which one runs.
            if (message.name.equals("getFullDeviceInfo")) {
                DeviceManager$getFullDeviceInfo_args deviceManager$getFullDeviceInfo_args = new DeviceManager$getFullDeviceInfo_args();
                // The args struct consumes the argument fields from in, and readMessageEnd follows
                // before anything is written so the input is left at the message boundary.
                deviceManager$getFullDeviceInfo_args.read(in);
                in.readMessageEnd();
                DeviceManager$getFullDeviceInfo_result deviceManager$getFullDeviceInfo_result = new DeviceManager$getFullDeviceInfo_result();
                // The handler takes no arguments here, yet the args struct was still read so that
                // the request's argument bytes are consumed.
                deviceManager$getFullDeviceInfo_result.success = this.handler.getFullDeviceInfo();
                // Type byte 2 is TMessageType.REPLY. The reply header is written only after the
                // handler has returned, so a handler exception leaves nothing half written on out.
                out.writeMessageBegin(new TMessage("getFullDeviceInfo", (byte) 2, seqId));
                deviceManager$getFullDeviceInfo_result.write(out);
                out.writeMessageEnd();
                // Flushing the transport pushes the buffered reply out; returning true reports
                // that the message was processed.
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("registerUserListener")) {
                DeviceManager$registerUserListener_args deviceManager$registerUserListener_args = new DeviceManager$registerUserListener_args();
                deviceManager$registerUserListener_args.read(in);
                in.readMessageEnd();
                DeviceManager$registerUserListener_result deviceManager$registerUserListener_result = new DeviceManager$registerUserListener_result();
                // Void call: the handler's outcome puts nothing into the result struct, yet an
                // empty result is still written under the request's seqId.
                connectResponse.registerUserListener(deviceManager$registerUserListener_args.listener, deviceManager$registerUserListener_args.returnUserInfo);
                out.writeMessageBegin(new TMessage("registerUserListener", (byte) 2, seqId));
                deviceManager$registerUserListener_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("deregisterUserListener")) {
                DeviceManager$deregisterUserListener_args deviceManager$deregisterUserListener_args = new DeviceManager$deregisterUserListener_args();
                deviceManager$deregisterUserListener_args.read(in);
                in.readMessageEnd();
                DeviceManager$deregisterUserListener_result deviceManager$deregisterUserListener_result = new DeviceManager$deregisterUserListener_result();
                // Like registerUserListener, this sends an empty result after the handler returns,
                // so the reply only confirms that the call completed without an exception.
                connectResponse.deregisterUserListener(deviceManager$deregisterUserListener_args.listener);
                out.writeMessageBegin(new TMessage("deregisterUserListener", (byte) 2, seqId));
                deviceManager$deregisterUserListener_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("getCurrentUserInfo")) {
                DeviceManager$getCurrentUserInfo_args deviceManager$getCurrentUserInfo_args = new DeviceManager$getCurrentUserInfo_args();
                deviceManager$getCurrentUserInfo_args.read(in);
                in.readMessageEnd();
                DeviceManager$getCurrentUserInfo_result deviceManager$getCurrentUserInfo_result = new DeviceManager$getCurrentUserInfo_result();
                // The returnUserinfo flag from the request is passed through unchanged, and
                // whatever the handler returns is stored in success as it is.
                deviceManager$getCurrentUserInfo_result.success = connectResponse.getCurrentUserInfo(deviceManager$getCurrentUserInfo_args.returnUserinfo);
                out.writeMessageBegin(new TMessage("getCurrentUserInfo", (byte) 2, seqId));
                deviceManager$getCurrentUserInfo_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("getLocalService")) {
                DeviceManager$getLocalService_args deviceManager$getLocalService_args = new DeviceManager$getLocalService_args();
                deviceManager$getLocalService_args.read(in);
                in.readMessageEnd();
                DeviceManager$getLocalService_result deviceManager$getLocalService_result = new DeviceManager$getLocalService_result();
                // The sid read from the request selects the local service; the handler's return
                // value becomes the reply's success field.
                deviceManager$getLocalService_result.success = connectResponse.getLocalService(deviceManager$getLocalService_args.sid);
                out.writeMessageBegin(new TMessage("getLocalService", (byte) 2, seqId));
                deviceManager$getLocalService_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("getDeviceServices")) {
                DeviceManager$getDeviceServices_args deviceManager$getDeviceServices_args = new DeviceManager$getDeviceServices_args();
                deviceManager$getDeviceServices_args.read(in);
                in.readMessageEnd();
                DeviceManager$getDeviceServices_result deviceManager$getDeviceServices_result = new DeviceManager$getDeviceServices_result();
                // Takes no request fields, like getFullDeviceInfo, and returns the handler's list
                // directly as success.
                deviceManager$getDeviceServices_result.success = connectResponse.getDeviceServices();
                out.writeMessageBegin(new TMessage("getDeviceServices", (byte) 2, seqId));
                deviceManager$getDeviceServices_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("exchangeDeviceServices")) {
                DeviceManager$exchangeDeviceServices_args deviceManager$exchangeDeviceServices_args = new DeviceManager$exchangeDeviceServices_args();
                deviceManager$exchangeDeviceServices_args.read(in);
                in.readMessageEnd();
                DeviceManager$exchangeDeviceServices_result deviceManager$exchangeDeviceServices_result = new DeviceManager$exchangeDeviceServices_result();
                // Passes two request fields, deviceServices and then explorerId, and sends back
                // whatever the handler returns in exchange.
                deviceManager$exchangeDeviceServices_result.success = connectResponse.exchangeDeviceServices(deviceManager$exchangeDeviceServices_args.deviceServices, deviceManager$exchangeDeviceServices_args.explorerId);
                out.writeMessageBegin(new TMessage("exchangeDeviceServices", (byte) 2, seqId));
                deviceManager$exchangeDeviceServices_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("getDeviceServicesBySid")) {
                DeviceManager$getDeviceServicesBySid_args deviceManager$getDeviceServicesBySid_args = new DeviceManager$getDeviceServicesBySid_args();
                deviceManager$getDeviceServicesBySid_args.read(in);
                in.readMessageEnd();
                DeviceManager$getDeviceServicesBySid_result deviceManager$getDeviceServicesBySid_result = new DeviceManager$getDeviceServicesBySid_result();
                // Uses the same sid argument as getLocalService but routes it to
                // getDeviceServicesBySid.
                deviceManager$getDeviceServicesBySid_result.success = connectResponse.getDeviceServicesBySid(deviceManager$getDeviceServicesBySid_args.sid);
                out.writeMessageBegin(new TMessage("getDeviceServicesBySid", (byte) 2, seqId));
                deviceManager$getDeviceServicesBySid_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("remoteServicesFound")) {
                DeviceManager$remoteServicesFound_args deviceManager$remoteServicesFound_args = new DeviceManager$remoteServicesFound_args();
                deviceManager$remoteServicesFound_args.read(in);
                in.readMessageEnd();
                DeviceManager$remoteServicesFound_result deviceManager$remoteServicesFound_result = new DeviceManager$remoteServicesFound_result();
                // remoteServicesFound and remoteServicesLost share the same three arguments:
                // remoteDevice, serviceDescriptions and explorerId. Both are void and answer with
                // an empty result.
                connectResponse.remoteServicesFound(deviceManager$remoteServicesFound_args.remoteDevice, deviceManager$remoteServicesFound_args.serviceDescriptions, deviceManager$remoteServicesFound_args.explorerId);
                out.writeMessageBegin(new TMessage("remoteServicesFound", (byte) 2, seqId));
                deviceManager$remoteServicesFound_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("remoteServicesLost")) {
                DeviceManager$remoteServicesLost_args deviceManager$remoteServicesLost_args = new DeviceManager$remoteServicesLost_args();
                deviceManager$remoteServicesLost_args.read(in);
                in.readMessageEnd();
                DeviceManager$remoteServicesLost_result deviceManager$remoteServicesLost_result = new DeviceManager$remoteServicesLost_result();
                connectResponse.remoteServicesLost(deviceManager$remoteServicesLost_args.remoteDevice, deviceManager$remoteServicesLost_args.serviceDescriptions, deviceManager$remoteServicesLost_args.explorerId);
                out.writeMessageBegin(new TMessage("remoteServicesLost", (byte) 2, seqId));
                deviceManager$remoteServicesLost_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            if (message.name.equals("getDataExporterFor")) {
                DeviceManager$getDataExporterFor_args deviceManager$getDataExporterFor_args = new DeviceManager$getDataExporterFor_args();
                deviceManager$getDataExporterFor_args.read(in);
                in.readMessageEnd();
                DeviceManager$getDataExporterFor_result deviceManager$getDataExporterFor_result = new DeviceManager$getDataExporterFor_result();
                // The dataProvider field is the only argument passed on, and the handler's return
                // becomes success.
                deviceManager$getDataExporterFor_result.success = connectResponse.getDataExporterFor(deviceManager$getDataExporterFor_args.dataProvider);
                out.writeMessageBegin(new TMessage("getDataExporterFor", (byte) 2, seqId));
                deviceManager$getDataExporterFor_result.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return true;
            }
            // Unknown method: skip its arguments and answer with an exception message
            TProtocolUtil.skip(in, (byte) 12);
            // TType 12 is STRUCT, so the whole argument struct is skipped field by field without
            // knowing its schema before the message end is read. Example: a call named foo with
            // seqid 5 is answered by a message named foo of type 3 (EXCEPTION) with seqid 5,
            // holding TApplicationException type 1 (UNKNOWN_METHOD) and the text Invalid method
            // name: 'foo'.
            in.readMessageEnd();
            TApplicationException tApplicationException = new TApplicationException(1, "Invalid method name: '" + message.name + "'");
            // message.seqid holds the same value as seqId, so the exception reply still matches
            // the request.
            out.writeMessageBegin(new TMessage(message.name, (byte) 3, message.seqid));
            tApplicationException.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            // Returns true because the input was consumed and a well-formed exception reply was
            // sent.
            return true;
        } catch (TProtocolException e) {
            // Malformed request: answer with a protocol error
            in.readMessageEnd();
            // Type 7 is PROTOCOL_ERROR, and the parse failure's text becomes the exception
            // message. readMessageEnd runs first even though reading may have stopped partway
            // through the arguments. The reply reuses the request's name and seqId.
            TApplicationException tApplicationException2 = new TApplicationException(7, e.getMessage());
            out.writeMessageBegin(new TMessage(message.name, (byte) 3, seqId));
            tApplicationException2.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            // Returning false marks this path apart from the unknown-method path, which returns
            // true.
            return false;
        }
    }
}
