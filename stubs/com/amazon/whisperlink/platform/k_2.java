/*
 * Stand-in for Amazon WhisperLink (not served): a platform that reports its network interfaces.
 */
package com.amazon.whisperlink.platform;

import java.util.HashMap;

public interface k_2 {
    /** Endpoints by network interface name. */
    HashMap d();
}
