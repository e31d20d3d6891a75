/*
 * Stand-in for Amazon WhisperLink (not served): a platform extension started with the platform.
 */
package com.amazon.whisperlink.internal;

public interface w_2 {
}
