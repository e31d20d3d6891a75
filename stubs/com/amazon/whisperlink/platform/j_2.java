/*
 * Stand-in for Amazon WhisperLink (not served): a platform service that a ServiceProvider hands out.
 */
package com.amazon.whisperlink.platform;

public interface j_2 {
}
