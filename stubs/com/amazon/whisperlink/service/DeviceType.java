/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift enum DeviceType (bit values).
 */
package com.amazon.whisperlink.service;

public enum DeviceType implements org.apache.thrift.TEnum {
    UNKNOWN(0);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
