package app.service.rpc;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

/**
 * A client of a remote service over one pair of protocols.
 */
public final class ServiceProcessor extends TServiceClient {
    public ServiceProcessor(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }
}
