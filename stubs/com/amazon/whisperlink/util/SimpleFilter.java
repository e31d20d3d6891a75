/*
 * Stand-in for Amazon WhisperLink (not served): ready-made device/service filters.
 */
package com.amazon.whisperlink.util;

import com.amazon.whisperlink.service.DescriptionFilter;

public final class SimpleFilter {
    /** Matches the services with one service id, on any device. */
    public static class ServiceIdFilter extends DescriptionFilter {
        public ServiceIdFilter(String sid) {
            super(sid, null);
        }
    }
}
