package adapters2

import ac.universal.tv.remote.viewmodel.AppsListModel
import android.view.View

/**
 * A long tap does what a tap does and consumes the event.
 */
class ItemLongClickListener(
    val item: AppsListModel,
    val adapter: AppsListAdapter,
    val position: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        adapter.selectionEnabled = true
        adapter.toggleSelection(position)
        return true
    }
}
