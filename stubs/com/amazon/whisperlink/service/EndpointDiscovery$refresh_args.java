/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated EndpointDiscovery.refresh_args struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class EndpointDiscovery$refresh_args extends ThriftStruct {
    public Map<String, String> filter;
    public DeviceCallback callback;
}
