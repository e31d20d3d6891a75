package keys;

import java.security.MessageDigest;

/**
 * Adds an option value to a cache key digest.
 */
public interface CacheKeyUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
