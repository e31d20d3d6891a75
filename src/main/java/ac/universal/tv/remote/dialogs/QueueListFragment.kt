/*
 * Shows the MusicControlActivity play queue in a dialog and turns adapter callbacks into changes
 * to it. The fragment keeps no list of its own. It reads and edits the activity's queueItems,
 * videoList, DataHolder.data and current position, and these lists are addressed by the same
 * index. onCreateView finds the views first, then onViewCreated wires the adapter, fills it from
 * the queue and sets the empty state.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.controlActivity.MusicControlActivity
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.QueueList
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import app.binding.MediaPlayerDialogFragment
import app.callback.EmptyStateObserver
import adapters.QueueActionListener
import adapters.QueueListAdapter
import listeners.SearchClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class QueueListFragment : MediaPlayerDialogFragment() , QueueActionListener  {

    var recyclerView  : RecyclerView? = null

    /**
     * Created on first use; requireContext throws if the fragment is not attached at that moment.
     */
    val adapter : QueueListAdapter by lazy { QueueListAdapter(requireContext(), this)}

    /**
     * Cast on first use, so the host must be MusicControlActivity or this throws
     * ClassCastException.
     */
    private val activity : MusicControlActivity by lazy { getMusicActivity() }

    private lateinit var queueActions: LinearLayout

    private lateinit var emptyActionsTV : LinearLayout

    private lateinit var addItems : TextView

    /**
     * Out-of-range positions and the item now playing are ignored; nothing changes and no toast is
     * shown.
     */
    public override fun onQueueItemDelete(queueItem: QueueList?, position: Int) {
        val data = activity.queueItems
        val linksList = DataHolder.data
        val videosList = activity.videoList

        if (position < 0 || position >= data.size)
            return

        if (position != activity.getCurrentPosition()) {
            // One index removes from all three lists, so they must stay the same length and in the
            // same order.
            linksList.removeAt(position)
            videosList.removeAt(position)

            data.removeAt(position)

            // Deleting an item before the current one shifts the current position back by one.
            if (position < activity.getCurrentPosition()) {
                activity.setCurrentPosition(activity.getCurrentPosition() - 1)
            }


            // Update the adapter: highlight the current item and reset its items
            this.adapter.setSelectedPosition(activity.getCurrentPosition())
            this.adapter.items = data
            adapter.notifyDataSetChanged()

            // Show a toast confirming deletion
            AppUtils.showToast(requireContext(), getString(R.string.queue_item_delete_msg))
        }
    }

    /*** When an item in the playlist dialog has been clicked ***/
    public override fun onQueueItemPlay(queueItem: QueueList?, position: Int) {

        // Rebuilds DataHolder.data from the queue, one Media per item, with the path copied into
        // several fields; browser items get the path once more as a last argument.
        val data = DataHolder.data
        data.clear()

        for(item in activity.queueItems)
        {
            data.add(if (activity.isBrowserItem() == true) Media(0L, "", 0L, item.path, "", "", item.path, item.title, 0L, 0, 0, "video/*", item.path) else Media(0L, "", 0L, item.path, "", "", item.path, item.title, 0L, 0, 0, "video/*"))
        }


        // Show the name of the currently selected item
        if (DataHolder.data != null || DataHolder.data.isNotEmpty()) {
            // The title comes from the position before this click, because
            // setCurrentPosition(position) only runs after it.
            val index = activity.getCurrentPosition()
            if (index >= 0 && index < DataHolder.data.size) {
                activity.binding.titleText.text = DataHolder.data[index].mediaName
            }
        }


        activity.setCurrentPosition(position)

        adapter.setSelectedPosition(position)

        // Determine the file path, with appropriate handling for browser items or internal storage
        val filePath: String = (if (activity.isBrowserItem() == true) {
            // A null queueItem throws a NullPointerException here.
            queueItem!!.path
        } else {
            AppUtils.mediaServerUrl(AppUtils.stripStoragePath(
                queueItem!!.path
            ))
        })

        // Start playing the selected media item
        activity.playMedia(filePath, queueItem!!.title, queueItem.path, queueItem.path)
    }

    public override fun onQueueItemMoved(position: Int, queueItem: ArrayList<QueueList>) {
        activity.queueLoaded = true
        activity.setCurrentPosition(position)
    }

    public override fun onQueueItemRemoved(position: Int, queueItem: ArrayList<QueueList>) {
        if(position >= 0 && position < activity.queueItems.size)
        {
            activity.queueItems.removeAt(position)

            adapter.notifyItemRemoved(position)

            // This rebinds the rows that shifted up. For example, removing index 2 from 6 items
            // leaves 5, so rows 2 to 4 (count 3) are refreshed.
            adapter.notifyItemRangeChanged(position, activity.queueItems.size - position)
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lateinit views are assigned here and read later without checks, so onViewCreated and
        // updateEmptyState must not run before this.
        val dialogView = inflater.inflate(R.layout.audio_queue_dialog2, container, false)

        recyclerView = dialogView.findViewById(R.id.playlistRV)

        val addItemsTextView = dialogView.findViewById<TextView>(R.id.addItemstoQueue)

        queueActions = dialogView.findViewById(R.id.queue_actions)

        emptyActionsTV = dialogView.findViewById(R.id.emptyItems)

        addItems = dialogView.findViewById(R.id.addFirstItem)



        return dialogView
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView?.let { adapter.attachRecyclerView(it)  }

        recyclerView?.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))

        recyclerView?.setHasFixedSize(true)

        recyclerView?.setAdapter(adapter)

        adapter.setSelectedPosition(activity.getCurrentPosition())


        // If recyclerView is null this cast throws; otherwise it gets the LinearLayoutManager set
        // above.
        val linearLayoutManager = recyclerView?.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(activity.getCurrentPosition(), 0)


        val linksList = activity.queueItems

        // Set the links list to the adapter and refresh the view


        adapter.items = linksList
        adapter.notifyDataSetChanged()

        // Browser queues show only the item path in each row.
        adapter.showPathOnly = activity.isBrowserItem() == true

        adapter.notifyDataSetChanged()

        adapter.registerAdapterDataObserver(EmptyStateObserver(this, 4))

        // Call this to set up the initial empty state
        updateEmptyState()


        // Flips selectedIndex between 0 and 1 each time the view is created. Any other value is left
        // unchanged.
        when(activity.selectedIndex) {
            0 -> { activity.selectedIndex  = 1 }

            1 -> { activity.selectedIndex  = 0}
        }


        addItems.setOnClickListener (SearchClickListener(this, 11))


    }

    /**
     * Decides by adapter item count, so it needs items assigned first, as onViewCreated does
     * before calling it.
     */
    fun updateEmptyState() {
        if (adapter.items.size > 0) {
            // Show the actions if there are items in the queue
            queueActions.visibility = View.VISIBLE
            emptyActionsTV.visibility = View.GONE
        } else {
            // Hide the actions and show an empty message if the queue is empty
            queueActions.visibility = View.GONE
            emptyActionsTV.visibility = View.VISIBLE
        }
    }



    private fun getMusicActivity() : MusicControlActivity
    {
        return requireActivity() as MusicControlActivity
    }

    public companion object QueueListCompanion


}
