/*
 * Stand-in for Amazon WhisperLink (not served): a hosted service or callback under its short name (see
 * WPProcessor).
 */
package com.amazon.whisperlink.services;

public interface b_2 extends WPProcessor {
}
