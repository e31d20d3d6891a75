/*
 * Stand-in for Amazon WhisperLink (not served): the platform manager under its short name (see
 * PlatformManager).
 */
package com.amazon.whisperlink.platform;

public class m_2 extends PlatformManager {
}
