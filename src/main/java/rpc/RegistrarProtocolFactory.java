package rpc;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * The client factory for connections to the registrar ("amzn.reg"). The registrar runs in this
 * process and its client is taken from the cache channel, so no Thrift client is built here.
 */
public final class RegistrarProtocolFactory implements TServiceClientFactory {
    @Override
    public TServiceClient getClient(TProtocol protocol) {
        throw new UnsupportedOperationException("The registrar is only reached in-process");
    }

    @Override
    public TServiceClient getClient(TProtocol input, TProtocol output) {
        return getClient(input);
    }
}
