/*
 * Lets queue rows be dragged up and down and tells the queue owner when a drag ends. Each onMove
 * swaps the two entries in adapter.items and notifies the move, which keeps the list and the
 * screen in the same order. clearView runs when the row is released and passes its final position
 * and the whole list to onQueueItemMoved.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback as H_2
import j2.y0_2

import java.util.Collections

// Drag flags 3 (up and down), no swipe
class QueueTouchCallback(val adapter: QueueListAdapter) :
    H_2(3, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: y0_2,
        target: y0_2
    ): Boolean {

        // For example, dragging row 2 past row 3 swaps items[2] and items[3] and reports a move
        // from 2 to 3.
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition

        Collections.swap(adapter.items, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(
        viewHolder: y0_2, direction: Int
    ) {
        // swipe disabled
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: y0_2) {
        super.clearView(recyclerView, viewHolder)
        adapter.queueListCallBack.onQueueItemMoved(viewHolder.bindingAdapterPosition, adapter.items)
    }

}
