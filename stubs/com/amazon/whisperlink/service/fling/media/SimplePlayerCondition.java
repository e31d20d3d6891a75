/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift enum of a remote player's condition.
 */
package com.amazon.whisperlink.service.fling.media;

public enum SimplePlayerCondition {
    GOOD, WARN_CONTENT, WARN_BANDWIDTH, ERROR_CONTENT, ERROR_CHANNEL, ERROR_UNKNOWN
}
