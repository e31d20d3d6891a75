/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.getLocalService_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$getLocalService_result extends ThriftStruct {
    public Description success;
}
