package cymeren.connection;

import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.internal.v_2;
import com.amazon.whisperlink.service.Device;

/**
 * Makes this device known to a remote device that does not know it yet, by announcing it again
 * on the channel's explorers.
 */
public final class SymmetricDiscovery {
    /** True when an explorer announced this device, so a new connection attempt may succeed. */
    public static boolean trigger(String channel, Device target) {
        boolean announced = false;
        for (v_2 explorer : o_2.g(channel)) {
            explorer.c();
            announced = true;
        }
        Logger2.info("SymmetricDiscovery", "channel=" + channel + ", device=" + (target == null ? null : target.getUuid()) + ", announced=" + announced, null);
        return announced;
    }
}
