/*
 * Stand-in for Amazon WhisperLink (not served): in its shaded Thrift, the base of the server
 * transports the WhisperLink channels open (org.apache.thrift.transport.TServerTransport in the
 * served library).
 */
package org.apache.thrift.transport;

public abstract class c_2 extends TServerTransport {
}
