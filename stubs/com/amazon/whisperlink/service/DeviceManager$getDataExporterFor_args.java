/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated DeviceManager.getDataExporterFor_args struct.
 */
package com.amazon.whisperlink.service;

import java.util.List;
import java.util.Map;

public class DeviceManager$getDataExporterFor_args extends ThriftStruct {
    public String dataProvider;

    public DeviceManager$getDataExporterFor_args() {
    }

    public DeviceManager$getDataExporterFor_args(String dataProvider) {
        this.dataProvider = dataProvider;
    }
}
