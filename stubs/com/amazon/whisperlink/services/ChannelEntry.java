/*
 * Stand-in for Amazon WhisperLink (not served): the plain (primary) and encrypted (secondary) direct
 * connection transports of one service on one channel.
 */
package com.amazon.whisperlink.services;

public final class ChannelEntry {
    public ChannelHandle primary;
    public ChannelHandle secondary;
}
