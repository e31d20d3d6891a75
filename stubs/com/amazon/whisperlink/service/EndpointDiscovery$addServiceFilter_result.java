/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated EndpointDiscovery.addServiceFilter_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class EndpointDiscovery$addServiceFilter_result extends ThriftStruct {
}
