/*
 * Stand-in for Amazon WhisperLink (not served): a platform that may add its own system services.
 */
package com.amazon.whisperlink.platform;

public interface l_2 {
}
