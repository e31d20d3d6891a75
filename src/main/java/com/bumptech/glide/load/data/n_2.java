package com.bumptech.glide.load.data;

/**
 * A kind tag; M_2.findBestVariant builds kind 17 and keeps nothing of it.
 */
public final class n_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }
}
