/*
 * Stand-in for Amazon WhisperLink (not served): a service that the WhisperLink server hosts.
 */
package com.amazon.whisperlink.services;

public interface WPProcessor {
    enum TransportPermission { ALLOW, DENY, DEFAULT }
}
