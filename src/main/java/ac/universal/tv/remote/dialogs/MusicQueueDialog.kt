/*
 * A dialog that shows the music queue kept by MusicControlActivity. As the adapter's
 * QueueActionListener, it turns play, move and delete events into changes to the activity's lists
 * and current position. The activity and adapter are resolved lazily through MusicQueueProvider on
 * first use, so the dialog must be attached by then. Three lists are treated as parallel by index:
 * DataHolder.data, the activity's audioList and its queueItems. A delete removes the same index
 * from all three.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.QueueList
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import adapters.QueueActionListener
import adapters.QueueListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaPlayerDialogFragment
import app.callback.EmptyStateObserver
import listeners.SearchClickListener

class MusicQueueDialog : MediaPlayerDialogFragment(), QueueActionListener {
    companion object {}

    /**
     * Cached after the first access; a host that is not a MusicControlActivity makes the access
     * throw.
     */
    private val controlActivity: MusicControlActivity by lazy { MusicQueueProvider(this, 1).invoke()
        as MusicControlActivity
    }
    /**
     * If there is no context at first access this caches null, and every adapter call below is
     * then skipped for the dialog's lifetime.
     */
    val adapter: QueueListAdapter? by lazy { MusicQueueProvider(this, 0).invoke()
        as QueueListAdapter?
    }
    var recyclerView: RecyclerView? = null // Use nullable type
    internal lateinit var queueActions: LinearLayout
    internal lateinit var emptyActionsTV: LinearLayout
    private lateinit var addItems: TextView

    /**
     * Removal events are ignored; deletes go through onQueueItemDelete.
     */
    override fun onQueueItemRemoved(i: Int, queueItem: ArrayList<QueueList>) {}
    override fun onQueueItemPlay(list: QueueList, i: Int) {
        val data = DataHolder.data
        data.clear()
        for (queueItem in (controlActivity.queueItems as ArrayList<QueueList>)) {
            data.add(
                Media(
                    0,
                    "",
                    0,
                    queueItem.path,
                    "",
                    "",
                    queueItem.path,
                   queueItem.title,
                    0,
                    0,
                    0,
                    "video/*"
                )
            )
        }

        if (DataHolder.data != null || DataHolder.data.isNotEmpty()) {
            // Read before setCurrentPosition(i) below, so the title comes from the item at the
            // previous position; a position outside the list, such as -1, leaves the title
            // unchanged.
            val currentPosition = controlActivity.getCurrentPosition()
            if (currentPosition >= 0 && currentPosition < DataHolder.data.size) {
                val item = DataHolder.data[currentPosition]
                controlActivity.binding.titleText.text = item.mediaName
            }
        }
        controlActivity.setCurrentPosition(i)
        adapter?.setSelectedPosition(i)
        // The path is passed through stripStoragePath before mediaServerUrl builds the URL handed
        // to playMedia, while the raw path is passed as the other two arguments.
        val path = AppUtils.stripStoragePath(list.path)
        val url = AppUtils.mediaServerUrl(path)
        controlActivity.playMedia(url, list.title, list.path, list.path)
    }

    /**
     * Only flags the queue as loaded and moves the current position to i; no list is reordered
     * here.
     */
    override fun onQueueItemMoved(i: Int, queueItem: ArrayList<QueueList>) {
        controlActivity.queueLoaded = true
        controlActivity.setCurrentPosition(i)
    }

    override fun onQueueItemDelete(list: QueueList, i: Int) {
        val itemsList = controlActivity.queueItems
        val mediaItemList = DataHolder.data
        val mediaItemList2 = controlActivity.audioList
        // An index outside queueItems is ignored.
        if (i < 0 || i >= itemsList.size) {
            return
        }
        // The item now playing cannot be deleted.
        if (i == controlActivity.getCurrentPosition()) {
            return
        }

        // Removing the same index from all three lists keeps them aligned; each list must be at
        // least as long as queueItems or removeAt throws.
        mediaItemList.removeAt(i)
        mediaItemList2.removeAt(i)
        itemsList.removeAt(i)
        // Keeps the position on the same item: with current 4, deleting 2 gives 3, and deleting 6
        // leaves 4.
        if (i < controlActivity.getCurrentPosition()) {
            controlActivity.setCurrentPosition(controlActivity.getCurrentPosition() - 1)
        }
        adapter?.setSelectedPosition(controlActivity.getCurrentPosition())
        adapter?.items = itemsList
        Toast.makeText(context, getString(2131951972), Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // The lateinit views are assigned here, so onViewCreated must run after this method.
        val inflate: View = inflater.inflate(2131558650, group, false)
        recyclerView = inflate.findViewById<RecyclerView>(2131362304)
        val textView = inflate.findViewById<TextView>(2131362427)
        queueActions = inflate.findViewById<LinearLayout>(2131362692)
        emptyActionsTV = inflate.findViewById<LinearLayout>(2131362157)
        addItems = inflate.findViewById<TextView>(2131361904)
        return inflate
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The adapter is given the RecyclerView before it becomes that view's adapter.
        if (recyclerView != null) {
            adapter?.attachRecyclerView(recyclerView!!)
        }
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView?.setLayoutManager(LinearLayoutManager(requireContext(), 1, false))
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setAdapter(adapter)
        adapter?.items = controlActivity.queueItems
        adapter?.setSelectedPosition(controlActivity.getCurrentPosition())
        val layoutManager: RecyclerView.LayoutManager? = recyclerView?.getLayoutManager()
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(controlActivity.getCurrentPosition(), 0)
        adapter?.registerAdapterDataObserver(
            EmptyStateObserver(this, 3)
        )
        // Sets the initial state: the actions row when the queue has items, the empty panel
        // otherwise. With a null adapter, neither view is changed.
        adapter?.let {
            if (it.items.size > 0) {
                queueActions.visibility = View.VISIBLE
                emptyActionsTV.visibility = View.GONE
            } else {
                queueActions.visibility = View.GONE
                emptyActionsTV.visibility = View.VISIBLE
            }
        }
        // Toggles selectedIndex: 0 becomes 1, 1 becomes 0, and any other value is left unchanged.
        if (controlActivity.selectedIndex != 0) {
            if (controlActivity.selectedIndex == 1) {
                controlActivity.selectedIndex = 0
            }
        } else {
            controlActivity.selectedIndex = 1
        }

        addItems.setOnClickListener(
            SearchClickListener(this, 10)
        )
    }
}
