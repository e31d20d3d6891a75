package server;

import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TTransportFactory;

/**
 * The base of a Thrift server: the factories for its connections' transports and protocols, and
 * whether it has been started.
 */
public abstract class AbstractServer {
    public TTransportFactory inputTransportFactory;
    public TTransportFactory outputTransportFactory;
    public TProtocolFactory inputProtocolFactory;
    public TProtocolFactory outputProtocolFactory;
    public boolean started;
}
