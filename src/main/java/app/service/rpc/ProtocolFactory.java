/*
 * Builds a DeviceManagerClient for Thrift's client factory, passing the one given protocol as both
 * its input and output side.
 */
package app.service.rpc;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class ProtocolFactory implements TServiceClientFactory {
  @Override
  public final TServiceClient getClient(TProtocol iprot) {
    return new DeviceManagerClient(iprot, iprot);
  }

  @Override
  public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
    return new DeviceManagerClient(iprot, oprot);
  }
}
