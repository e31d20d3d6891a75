package cymeren.transport;

/**
 * A channel server transport that hands out its connections as they are, so it is not wrapped in
 * a ChannelTransport.
 */
public abstract class ChannelTypeA extends org.apache.thrift.transport.c_2 {
}
