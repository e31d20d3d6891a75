/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift enum AccessLevel (bit values).
 */
package com.amazon.whisperlink.service;

public enum AccessLevel implements org.apache.thrift.TEnum {
    ALL(0xF),
    LOCAL(1),
    FAMILY(2),
    ACCOUNT(4),
    GUEST(8);

    private final int value;

    AccessLevel(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
