/*
 * Stand-in for Amazon WhisperLink (not served): the transport API levels a connection can ask for.
 */
package com.amazon.whisperlink.transport;

public final class TTransportManager {
    public enum ApiLevel { API_LEVEL1, API_LEVEL2 }
}
