/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.getCurrentUserInfo_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$getCurrentUserInfo_result extends ThriftStruct {
    public UserInfo success;
}
