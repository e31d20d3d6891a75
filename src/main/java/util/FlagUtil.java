package util;

import org.apache.thrift.TEnum;

/**
 * Combines enum bits into one mask.
 */
public final class FlagUtil {
    public static int toBitmask(TEnum[] bits) {
        int mask = 0;
        for (TEnum bit : bits) {
            mask |= bit.getValue();
        }
        return mask;
    }
}
