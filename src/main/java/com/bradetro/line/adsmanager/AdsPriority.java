/*
 * Enumerates the priority values an ADUnitType can hold.
 */
package com.bradetro.line.adsmanager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdsPriority {
    ADMOB,
    FACEBOOK,
    ADMOB_FACEBOOK,
    FACEBOOK_ADMOB;

    /**
     * Built once from values(), so every getEntries call returns this same declaration-ordered
     * list.
     */
    private static final EnumEntries<AdsPriority> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AdsPriority> getEntries() {
        return entries;
    }
}
