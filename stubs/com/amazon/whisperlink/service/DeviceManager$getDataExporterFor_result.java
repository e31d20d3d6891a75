/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.getDataExporterFor_result struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$getDataExporterFor_result extends ThriftStruct {
    public DeviceCallback success;
}
