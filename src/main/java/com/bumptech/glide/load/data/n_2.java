package com.bumptech.glide.load.data;

/**
 * A kind tag; M_2.findBestVariant builds kind 17 and keeps nothing of it.
 */
public final class n_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    /** Binds a screen's included error layout; the media screens keep only its root, which this returns. */
    public static android.view.View o(android.view.View errorLayout) {
        return errorLayout;
    }
}
