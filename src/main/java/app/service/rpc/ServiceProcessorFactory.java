/*
 * Builds a ServiceProcessor client from Thrift protocols, using one pair of input and output
 * protocols per client.
 */
package app.service.rpc;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class ServiceProcessorFactory implements TServiceClientFactory {
    /**
     * The single-protocol form passes the same protocol as both input and output.
     */
    @Override // org.apache.thrift.TServiceClientFactory
    public final TServiceClient getClient(TProtocol protocol) {
        return new ServiceProcessor(protocol, protocol);
    }

    @Override
    public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new ServiceProcessor(iprot, oprot);
    }
}
