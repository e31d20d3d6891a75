/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.registerUserListener_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$registerUserListener_result extends ThriftStruct {
}
