/*
 * Stand-in for Amazon WhisperLink (not served): the base of a callback service that a device hands to a
 * remote registrar: it carries the DeviceCallback and builds the processor serving it.
 */
package com.amazon.whisperlink.services;

import com.amazon.whisperlink.service.DeviceCallback;

import org.apache.thrift.h_2;

public abstract class a_2 {
    public DeviceCallback a;

    public abstract h_2 P();

    public abstract Object S();
}
