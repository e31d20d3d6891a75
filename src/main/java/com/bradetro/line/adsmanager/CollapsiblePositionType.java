/*
 * Enumerates where a collapsible unit sits, with NONE as its own value.
 */
package com.bradetro.line.adsmanager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CollapsiblePositionType {
    TOP,
    BOTTOM,
    NONE;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries<CollapsiblePositionType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CollapsiblePositionType> getEntries() {
        return entries;
    }
}
