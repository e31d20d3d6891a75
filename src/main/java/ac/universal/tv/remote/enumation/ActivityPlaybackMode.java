/*
 * Four playback modes, exposed in declaration order through one EnumEntries list built once from
 * values() and returned by every getEntries call.
 */
package ac.universal.tv.remote.enumation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActivityPlaybackMode {
    REPEAT_ALL,
    SHUFFLE,
    REPEAT_ONCE,
    ONCE;

    private static final EnumEntries<ActivityPlaybackMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ActivityPlaybackMode> getEntries() {
        return $ENTRIES;
    }
}
