package adapters

import androidx.recyclerview.widget.RecyclerView

import j2.H_2
import j2.y0_2

import java.util.Collections

// Drag flags 3 (up and down), no swipe
class QueueTouchCallback(val adapter: QueueListAdapter) :
    H_2(3, 0) {

    override fun g(
        recyclerView: RecyclerView,
        viewHolder: y0_2,
        target: y0_2
    ) {

        val from = viewHolder.b()
        val to = target.b()

        // Swaps the two entries in the adapter's own list, then reports only that single move to
        // the view.
        Collections.swap(adapter.items, from, to)
        adapter.notifyItemMoved(from, to)
    }

    override fun h(
        viewHolder: y0_2
    ) {
        // swipe disabled
    }

    override fun a(recyclerView: RecyclerView, viewHolder: y0_2) {
        super.a(recyclerView, viewHolder)
        // Hands over the adapter's live list itself, not a copy, after the move has finished.
        adapter.queueListCallBack.onQueueReordered(viewHolder.b(), adapter.items)
    }

}
