/*
 * Stand-in for Amazon WhisperLink (not served): the base of a callback service under its short member
 * names: P() builds the processor, S() is the handler.
 */
package com.amazon.whisperlink.services;

import org.apache.thrift.TProcessor;
import org.apache.thrift.h_2;

public abstract class a_2 extends CallbackHolder {
    public abstract h_2 P();

    public abstract Object S();

    @Override
    public TProcessor getProcessor() {
        return P();
    }
}
