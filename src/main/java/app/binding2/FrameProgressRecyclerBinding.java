/*
 * Holds a FrameLayout root, a progress bar and a RecyclerView, with two constructors that differ
 * only in argument order.
 */
package app.binding2;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameProgressRecyclerBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final FrameLayout root;

    public FrameProgressRecyclerBinding(FrameLayout frameLayout, ProgressBar progressBar2, RecyclerView recyclerView2) {
        this.root = frameLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
    }

    /**
     * Java picks the overload from the argument types, so either order yields an object whose
     * fields hold the same views.
     */
    public FrameProgressRecyclerBinding(FrameLayout frameLayout, RecyclerView recyclerView2, ProgressBar progressBar2) {
        this.root = frameLayout;
        this.recyclerView = recyclerView2;
        this.progressBar = progressBar2;
    }
}
