/*
 * Holds a FrameLayout root together with a button, a progress bar and a linear layout, each set
 * once by the constructor.
 */
package app.binding2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

public final class FrameButtonProgressBinding {
    public final AppCompatButton actionButton;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final FrameLayout root;

    /**
     * Stores its arguments unchecked, so a null argument leaves that field null.
     */
    public FrameButtonProgressBinding(FrameLayout frameLayout, AppCompatButton appCompatButton, ProgressBar progressBar2, LinearLayout linearLayout) {
        this.root = frameLayout;
        this.actionButton = appCompatButton;
        this.progressBar = progressBar2;
        this.contentLayout = linearLayout;
    }
}
