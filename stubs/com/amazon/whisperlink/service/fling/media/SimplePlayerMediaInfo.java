/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct with the media a remote player holds.
 */
package com.amazon.whisperlink.service.fling.media;

import com.amazon.whisperlink.service.ThriftStruct;

public class SimplePlayerMediaInfo extends ThriftStruct {
    public String source;
    public String metadata;
    public String extra;
}
