/*
 * Stand-in for Amazon WhisperLink (not served): a listener for changes of remote settings.
 */
package com.amazon.whisperlink.platform;

public interface p_2 {
}
