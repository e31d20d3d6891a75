/*
 * Puts the same horizontal gap on both sides of every RecyclerView item, with the gap read once
 * from a dimension resource.
 */
package app.ui.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(context: Context, @DimenRes dimen: Int) : RecyclerView.ItemDecoration() {

    /**
     * This is read once at construction, and toInt drops the fraction, so 8.75 px becomes 8.
     */
    val spacing = context.resources.getDimension(dimen).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Same spacing on the left and right side
        outRect.left = spacing
        // Top and bottom are not set, so vertical offsets keep whatever values outRect already
        // held.
        outRect.right = spacing
    }

}
