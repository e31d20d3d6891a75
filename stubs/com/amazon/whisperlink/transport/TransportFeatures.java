/*
 * Stand-in for Amazon WhisperLink (not served): the features a channel factory may offer.
 */
package com.amazon.whisperlink.transport;

public final class TransportFeatures {
    public enum Feature { PRIORITY, DATA_CHANNEL, DATA_CHANNEL_RELIABILITY }
}
