package com.google.firebase.crashlytics.internal.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The FAQ screen's views under the names the screen reads: a the root, b back, c the fragment container. */
public final class k_2 {
    public final ConstraintLayout a;
    public final View b;
    public final FrameLayout c;

    public k_2(ConstraintLayout a, View b, FrameLayout c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
