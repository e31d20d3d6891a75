/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated EndpointDiscovery.removeServiceFilter_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class EndpointDiscovery$removeServiceFilter_result extends ThriftStruct {
}
