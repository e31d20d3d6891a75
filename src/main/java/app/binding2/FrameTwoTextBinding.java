/*
 * Holds a FrameLayout root and two TextViews, assigned once without checks.
 */
package app.binding2;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTwoTextBinding {
    public final FrameLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The first TextView argument always becomes titleText and the second subtitleText; a swapped
     * call still compiles.
     */
    public FrameTwoTextBinding(FrameLayout frameLayout, TextView textView, TextView textView2) {
        this.root = frameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
