package app.res;

import ac.universal.tv.remote.R;

/** Styleable arrays the views read by this name. */
public final class Styleables {
    public static final int[] cornerBackground = R.styleable.cornerBackground;

    private Styleables() {
    }
}
