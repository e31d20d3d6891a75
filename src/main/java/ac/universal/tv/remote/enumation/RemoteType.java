/*
 * Eight remote kinds with NONE last, exposed in declaration order through a single EnumEntries
 * list built once from values() and shared by each getEntries call.
 */
package ac.universal.tv.remote.enumation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RemoteType {
    SAMSUNG_TV,
    LG_TV,
    ROKU_TV,
    CHROME_CAST_TV,
    SONY_TV,
    PANASONIC_TV,
    HISESNSE_TV,
    NONE;

    private static final EnumEntries<RemoteType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RemoteType> getEntries() {
        return $ENTRIES;
    }
}
