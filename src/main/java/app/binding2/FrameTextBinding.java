/*
 * Pairs a FrameLayout root with a single TextView, both fixed at construction.
 */
package app.binding2;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTextBinding {
    public final FrameLayout root;
    public final TextView titleText;

    public FrameTextBinding(FrameLayout frameLayout, TextView textView) {
        this.root = frameLayout;
        this.titleText = textView;
    }
}
