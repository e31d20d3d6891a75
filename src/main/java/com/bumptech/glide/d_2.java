package com.bumptech.glide;

import android.content.SharedPreferences;

/** Process-wide holder of the "Preferences" store, set up by RemoteApplication. */
public final class d_2 {
    public static volatile d_2 c;
    public static SharedPreferences d;

    public d_2(int kind) {
    }
}
