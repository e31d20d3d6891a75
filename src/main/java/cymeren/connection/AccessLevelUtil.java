package cymeren.connection;

import org.apache.thrift.TEnum;

/**
 * The SecurityUtils bit tests under the names the connection code uses.
 */
public final class AccessLevelUtil extends SecurityUtils {
    public static boolean isSet(int mask, TEnum bit) {
        return matches(mask, bit);
    }
}
