/*
 * Wraps a single LinearLayout as the binding's root, set once.
 */
package app.binding2;

import android.widget.LinearLayout;

public final class RootLayoutBinding {
    public final LinearLayout root;

    public RootLayoutBinding(LinearLayout layout) {
        this.root = layout;
    }
}
