/*
 * Tells whether more than a set time has passed since the timer was created.
 */
package devicediscovery;

import util.StringUtils;

public final class ExpirationTimer {
    public long lastTimeMs;
    public final long timeoutMs;

    public ExpirationTimer(long timeoutMs) {
        if (timeoutMs >= 0) {
            this.timeoutMs = timeoutMs;
            this.lastTimeMs = System.currentTimeMillis();
            return;
        }
        throw new IllegalArgumentException(StringUtils.prefixed(timeoutMs, "Invalid timestamp="));
    }

    public final synchronized boolean isExpired() {
        long currentTimeMs = System.currentTimeMillis();
        long timeDiff = currentTimeMs - this.lastTimeMs;
        // a clock that went backwards counts as expired
        boolean movedBack = timeDiff < 0;
        if (movedBack) {
            this.lastTimeMs = currentTimeMs;
        }
        long currentDiff = currentTimeMs - this.lastTimeMs;
        // The check is strict: a timer created at 1000 with timeout 30000 gives false at 31000 and
        // true at 31001. After a backward jump, lastTimeMs moves to now, so later calls measure
        // from that point.
        return movedBack || currentDiff > this.timeoutMs;
    }
}
