/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated EndpointDiscovery.refresh_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class EndpointDiscovery$refresh_result extends ThriftStruct {
    public boolean success;
    public boolean[] __isset_vector = new boolean[1];
}
