/*
 * Stand-in for Amazon WhisperLink (not served): the resolve states of an mDNS record (the record itself is discovery.MdnsRecord).
 */
package com.amazon.whisperlink.core.android.explorers;

public final class AndroidMdnsRecord {
    public enum ResolveState { NEED_RESOLVE, NEED_CONNECT, COMPLETED }
}
