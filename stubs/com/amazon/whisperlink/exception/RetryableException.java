/*
 * Stand-in for Amazon WhisperLink (not served): a failed connection attempt that may be tried
 * again; the failure that caused it is the underlying exception.
 */
package com.amazon.whisperlink.exception;

public class RetryableException extends WPTException {
    private final Exception underlying;

    public RetryableException(String message, Exception underlying) {
        super(0, message, underlying);
        this.underlying = underlying;
    }

    public Exception getUnderlyingException() {
        return underlying;
    }
}
