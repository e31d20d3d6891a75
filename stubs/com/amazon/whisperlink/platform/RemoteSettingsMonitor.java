/*
 * Stand-in for Amazon WhisperLink (not served): the namespaces of remote settings.
 */
package com.amazon.whisperlink.platform;

public final class RemoteSettingsMonitor {
    public enum Namespace { AppLocal, Global }
}
