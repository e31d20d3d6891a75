/*
 * Stand-in for Amazon WhisperLink's shaded Thrift (not served): a server transport on a server
 * socket (a); org.apache.thrift.transport.TServerSocket in the served library.
 */
package org.apache.thrift.transport;

import java.net.ServerSocket;

public abstract class b_2 extends c_2 {
    public ServerSocket a;
}
