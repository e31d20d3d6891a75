/*
 * Stand-in for Amazon WhisperLink (not served): a reply that is not a well-formed header block; firstByte is
 * the first byte read.
 */
package com.amazon.whisperlink.transport;

public class TWPProtocolException extends Exception {
    public final byte firstByte;

    public TWPProtocolException(String message, byte firstByte) {
        super(message);
        this.firstByte = firstByte;
    }
}
