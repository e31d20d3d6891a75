package app.res;

import ac.universal.tv.remote.R;

/** Styleable attribute sets the project's custom views read. */
public final class Styleables {
    /**
     * The corner layouts' attributes (declare-styleable CornerBackground): index 1 rounds only the
     * bottom corners, index 2 only the top ones.
     */
    public static final int[] cornerBackground = R.styleable.CornerBackground;

    private Styleables() {
    }
}
