/*
 * Stand-in for Amazon WhisperLink (not served): a server configuration under its short name (see
 * ServerConfig).
 */
package com.amazon.whisperlink.services;

import java.util.List;

public class g_2 extends ServerConfig {
    public g_2(List<? extends WPProcessor> processors) {
        super(processors);
    }
}
