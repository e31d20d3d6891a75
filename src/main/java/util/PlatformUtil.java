package util;

import com.amazon.whisperlink.platform.m_2;

/**
 * Facts about this device from the WhisperLink platform.
 */
public final class PlatformUtil {
    /** This device's uuid, or null before the platform is set up. */
    public static String getLocalDeviceUuid() {
        m_2 platform = m_2.g();
        return platform == null ? null : platform.a.f.getUuid();
    }
}
