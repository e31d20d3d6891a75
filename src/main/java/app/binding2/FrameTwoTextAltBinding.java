/*
 * Holds a FrameLayout root and two TextViews, stored exactly as passed.
 */
package app.binding2;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTwoTextAltBinding {
    public final FrameLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Both text arguments share a type, so swapping them compiles; the first always becomes
     * titleText.
     */
    public FrameTwoTextAltBinding(FrameLayout frameLayout, TextView textView, TextView textView2) {
        this.root = frameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
