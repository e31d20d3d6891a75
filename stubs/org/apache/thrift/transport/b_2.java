/*
 * Stand-in for Amazon WhisperLink (not served): a server transport of its shaded Thrift on a server
 * socket (a); org.apache.thrift.transport.TServerSocket in the served library.
 */
package org.apache.thrift.transport;

import java.net.ServerSocket;

public abstract class b_2 extends c_2 {
    public ServerSocket a;
}
