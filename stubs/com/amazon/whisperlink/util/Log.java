/*
 * Stand-in for Amazon WhisperLink (not served): the metric kinds and performance markers that the
 * WhisperLink log calls name; the logging itself is done by cymeren.connection.Logger2.
 */
package com.amazon.whisperlink.util;

public final class Log {
    public static final class LogHandler {
        public enum Metrics { COUNTER, TIMER, START_TIMER, STOP_TIMER, REMOVE_TIMER }

        public enum PerfIndicator { START, END }
    }
}
