/*
 * Holds a FrameLayout root with two TextViews and an EditText, which the constructor stores as
 * given, with no lookup or null check.
 */
package app.binding2;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameThreeTextEditBinding {
    public final EditText inputField;
    public final FrameLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    public FrameThreeTextEditBinding(FrameLayout frameLayout, TextView textView, TextView textView2, EditText editText) {
        this.root = frameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.inputField = editText;
    }
}
