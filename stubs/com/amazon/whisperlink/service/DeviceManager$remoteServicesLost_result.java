/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.remoteServicesLost_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$remoteServicesLost_result extends ThriftStruct {
}
