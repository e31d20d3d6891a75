/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.deregisterUserListener_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$deregisterUserListener_result extends ThriftStruct {
}
