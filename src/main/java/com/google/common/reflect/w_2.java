package com.google.common.reflect;

/**
 * Three values under one kind: the YouTube quality list's callback (b StreamInfo, c YouTubeActivity,
 * d_3 VideoStream; kind 10) and a fragment's views (b root, c list, d_3 progress; kind 24).
 */
public final class w_2 {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d_3;

    public w_2(Object b, int a, Object c, Object d_3) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d_3 = d_3;
    }
}
