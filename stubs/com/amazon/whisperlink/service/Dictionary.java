/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift string map struct.
 */
package com.amazon.whisperlink.service;

import java.util.Map;

/**
 * Lacks equals and hashCode, unlike generated Thrift structs.
 */
public class Dictionary extends ThriftStruct {
    public Map<String, String> entries;

    public Dictionary deepCopy() {
        Dictionary d = new Dictionary();
        d.entries = entries == null ? null : new java.util.HashMap<>(entries);
        return d;
    }

    public Map<String, String> getEntries() { return entries; }
    public void setEntries(Map<String, String> entries) { this.entries = entries; }
    public void setEntriesIsSet(boolean value) { if (!value) entries = null; }
}
