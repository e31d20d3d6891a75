/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift enum Flags (bit values).
 */
package com.amazon.whisperlink.service;

public enum Flags implements org.apache.thrift.TEnum {
    EMPTY_FLAGS(0),
    REQUIRE_DEVICE(1);

    private final int value;

    Flags(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
