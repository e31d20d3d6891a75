package recycler

import androidx.recyclerview.widget.RecyclerView

/** An adapter observer whose subclasses refresh their empty state on a full data-set change. */
abstract class DataObserver : RecyclerView.AdapterDataObserver() {
    open fun updateEmptyState() {
    }

    override fun onChanged() = updateEmptyState()
}
