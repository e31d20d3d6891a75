/*
 * Stand-in for Amazon WhisperLink (not served): the error a remote player answers a call with.
 */
package com.amazon.whisperlink.service.fling.media;

import org.apache.thrift.TException;

public class SimplePlayerException extends TException {
    public SimplePlayerException(String message) {
        super(message);
    }
}
