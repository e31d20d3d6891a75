/*
 * Gives every RecyclerView item zero offsets on all four sides, so items sit directly against each
 * other.
 */
package ac.universal.tv.remote.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NoOffsetItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The context is accepted but not kept or used.
     */
    public NoOffsetItemDecoration(Context context) {
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        rect.set(0, 0, 0, 0);
    }
}
