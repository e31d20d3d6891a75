/*
 * Stand-in for Amazon WhisperLink (not served): in its shaded Thrift, the base of the client
 * transports an internal channel opens (org.apache.thrift.transport.TTransport in the served
 * library).
 */
package org.apache.thrift.transport;

public abstract class e_2 extends TTransport {
}
