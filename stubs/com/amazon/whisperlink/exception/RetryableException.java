/*
 * Stand-in for Amazon WhisperLink (not served): a failed connection attempt that may be tried again.
 */
package com.amazon.whisperlink.exception;

import org.apache.thrift.transport.TTransportException;

public class RetryableException extends TTransportException {
    private final Exception underlying;

    public RetryableException(String message, Exception underlying) {
        super(message, underlying);
        this.underlying = underlying;
    }

    public Exception getUnderlyingException() {
        return underlying;
    }
}
