/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift enum Security (bit values).
 */
package com.amazon.whisperlink.service;

public enum Security implements org.apache.thrift.TEnum {
    NO_ENCRYPTION(0),
    INTERNAL_ENCRYPTION(1),
    EXTERNAL_ENCRYPTION(2);

    private final int value;

    Security(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
