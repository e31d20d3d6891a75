package com.bumptech.glide;

import android.content.Context;

/** Resource helpers the lists share: y finds the colour resource an app entry names (0 if none). */
public final class f_2 {
    private f_2() {
    }

    public static int y(Context context, String colorName) {
        return context.getResources().getIdentifier(colorName, "color", context.getPackageName());
    }
}
