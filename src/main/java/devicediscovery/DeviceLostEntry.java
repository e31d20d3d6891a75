/*
 * Describes one scheduled check that a device is still reachable on a channel, timed for a
 * DelayQueue. Its expiry is fixed at construction as a multiple of the confirm interval. The
 * multiple is kept so that a retry can be built with a larger one.
 */
package devicediscovery;

import app.media.MessageFormatter;
import util.StringUtils;
import cymeren.connection.StringUtil;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public final class DeviceLostEntry implements Delayed {
    public final long confirmIntervalMs;
    public final String deviceUuid;
    public final long expireTimeMs;
    public final int multiplyFactor;
    public final String channel;

    public DeviceLostEntry(long confirmIntervalMs, String deviceUuid, String channel) {
        this(confirmIntervalMs, deviceUuid, channel, 1);
    }

    public DeviceLostEntry(long confirmIntervalMs, String deviceUuid, String channel, int multiplyFactor) {
        if (confirmIntervalMs < 0) {
            throw new IllegalArgumentException(StringUtils.prefixed(confirmIntervalMs, "Invalid confirm interval, interval="));
        }
        // The cap of 4 matches the retry rule in DeviceLostTask, which stops doubling once the
        // factor would pass it.
        if (multiplyFactor > 4) {
            throw new IllegalArgumentException(MessageFormatter.prefixed(multiplyFactor,
                    "Input multiply factor exceeds maximum allowed multiple factor, factor="));
        }
        if (StringUtil.isEmpty(deviceUuid)) {
            throw new IllegalArgumentException(StringUtils.concat("Invalid input uuid, uuid=", deviceUuid));
        }
        if (StringUtil.isEmpty(channel)) {
            throw new IllegalArgumentException(StringUtils.concat("Invalid input channel, channel=", channel));
        }
        // Example: interval 60000 and factor 2, built at time T, expire at T + 120000.
        this.expireTimeMs = multiplyFactor * confirmIntervalMs + System.currentTimeMillis();
        this.multiplyFactor = multiplyFactor;
        this.confirmIntervalMs = confirmIntervalMs;
        this.deviceUuid = deviceUuid;
        this.channel = channel;
    }

    @Override
    public final int compareTo(Delayed o) {
        Delayed other = (Delayed) o;
        if (other instanceof DeviceLostEntry) {
            return Long.valueOf(this.expireTimeMs).compareTo(Long.valueOf(((DeviceLostEntry) other).expireTimeMs));
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        // The delay turns zero or negative once the expiry passes, which is when DelayQueue.take
        // hands the entry out.
        return unit.convert(this.expireTimeMs - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
