/*
 * Stand-in for Amazon WhisperLink (not served): the failure to set up a direct application
 * connection for an incoming request.
 */
package com.amazon.whisperlink.services;

public class DirectConnectionResponseException extends Exception {
    public DirectConnectionResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
