package platform;

import com.amazon.whisperlink.platform.m_2;

/**
 * Hands out the running WhisperLink platform.
 */
public final class PlatformProvider {
    public static m_2 getPlatformManager() {
        return m_2.g();
    }
}
