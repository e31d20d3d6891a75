/*
 * Stand-in for Amazon WhisperLink (not served): a sink for WhisperLink log lines.
 */
package com.amazon.whisperlink.platform;

public interface c_2 {
    void logFine(String tag, String message, Throwable error);

    void logInfo(String tag, String message, Exception error);

    void logWarning(String tag, String message, Exception error);

    void logSevere(String tag, String message, Exception error);
}
