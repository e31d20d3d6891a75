package app.browse.adapters

import ac.universal.tv.remote.activity.browsemedia.MenuRVModal
import android.view.View

/**
 * A click on a history entry: the menu button (item first) hands the entry's id to the adapter's
 * primary callback, which deletes it; the card (adapter first) hands the entry to the secondary
 * callback, which opens its page.
 */
class BindingInitializer private constructor(
    private val adapter: MediaGridAdapter,
    private val item: MenuRVModal,
    private val open: Boolean
) : View.OnClickListener {
    constructor(item: MenuRVModal, adapter: MediaGridAdapter) : this(adapter, item, false)

    constructor(adapter: MediaGridAdapter, item: MenuRVModal) : this(adapter, item, true)

    override fun onClick(v: View?) {
        if (open) {
            adapter.secondaryCallback?.invoke(item)
        } else {
            adapter.primaryCallback?.invoke(item.id)
        }
    }
}
