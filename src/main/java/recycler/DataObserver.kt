package recycler

import androidx.recyclerview.widget.RecyclerView

/** An adapter observer whose subclasses override the short forms below. */
abstract class DataObserver : RecyclerView.AdapterDataObserver() {
    open fun updateEmptyState() {
    }

    open fun onChangedNoPayload() {
    }

    open fun onItemRangeMoved(positionStart: Int, itemCount: Int) {
    }

    override fun onChanged() = onChangedNoPayload()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
        onItemRangeMoved(fromPosition, itemCount)
}
