package adapters2

import ac.universal.tv.remote.viewmodel.AppsListModel
import android.view.View

/**
 * A tap on an app of the picker selects it, or unselects it, and puts the list in selection mode
 * so that leaving the screen saves the choice.
 */
class ItemClickListener(
    val item: AppsListModel,
    val adapter: AppsListAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.selectionEnabled = true
        adapter.toggleSelection(position)
    }
}
