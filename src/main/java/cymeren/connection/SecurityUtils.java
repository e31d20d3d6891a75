package cymeren.connection;

import org.apache.thrift.TEnum;

/**
 * Bit tests on the access level, security and flags masks of a service description.
 */
public class SecurityUtils {
    public static boolean matches(int mask, TEnum bit) {
        return (mask & bit.getValue()) == bit.getValue();
    }

    public static boolean contains(int mask, TEnum bit) {
        return matches(mask, bit);
    }

    public static boolean hasSecurity(int mask, TEnum bit) {
        return matches(mask, bit);
    }
}
