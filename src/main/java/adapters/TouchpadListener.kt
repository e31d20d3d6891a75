package adapters

import ac.universal.tv.remote.model.QueueList
import android.view.View

/**
 * Click listener of a queue row. Built as (adapter, position, item) for the row's button, which
 * deletes the item; built as (adapter, item, position) for the card, which plays it.
 */
class TouchpadListener private constructor(
    private val adapter: QueueListAdapter,
    private val item: QueueList,
    private val position: Int,
    private val play: Boolean,
) : View.OnClickListener {

    constructor(adapter: QueueListAdapter, position: Int, item: QueueList) : this(adapter, item, position, false)

    constructor(adapter: QueueListAdapter, item: QueueList, position: Int) : this(adapter, item, position, true)

    override fun onClick(view: View) {
        if (play) {
            adapter.queueListCallBack.onQueueItemPlay(item, position)
        } else {
            adapter.queueListCallBack.onQueueItemDelete(item, position)
        }
    }
}
