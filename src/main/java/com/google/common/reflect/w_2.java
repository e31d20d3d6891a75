package com.google.common.reflect;

/**
 * Three values and the kind that tells what they are: a screen's root and two of its views, or the pieces
 * a list row's action needs.
 */
public final class w_2 {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d_3;

    public w_2(Object b, int a, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d_3 = d;
    }
}
