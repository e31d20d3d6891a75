/*
 * Shows the connected device's channels as a grid of icons. onCreate builds the ChannelIconAdapter
 * with Glide and registers UpdateReceiver for an update action. onCreateView binds the grid to
 * that adapter and attaches item-click, swipe-refresh and column-layout listeners.
 * onActivityCreated starts the first load. loadChannels fetches through RokuChannelClient on the
 * IO dispatcher and replaces the adapter's contents on the lifecycle scope.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.R
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import channel.ChannelIconAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.remote.ui.RemoteControlFragment
import compat.ReceiverHelper
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import listener.RefreshListener
import receiver.UpdateReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Channel
import roku.RokuChannelClient
import java.io.IOException

class RokuControlsFragment : RemoteControlFragment() {

    companion object {}

    /**
     * Pixel sizes read from dimension resources in onCreate and exposed as fields for use outside
     * this class.
     */
    @JvmField
    var itemWidth: Int = 0
    @JvmField
    var itemSpacing: Int = 0
    @JvmField
    var adapter: ChannelIconAdapter? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var glideManager: RequestManager? = null
    private val updateReceiver = UpdateReceiver(this, 4)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadChannels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        glideManager = Glide.with(this)
        itemWidth = resources.getDimensionPixelSize(R.dimen.item_width)
        itemSpacing = resources.getDimensionPixelSize(R.dimen.item_spacing)
        // Null when there is no context. The grid then has no adapter, and the ?. calls in
        // loadChannels do nothing.
        adapter =   glideManager?.let {
            context?.let { it1 ->
                ChannelIconAdapter(
                    it1, it, ArrayList(), settingsHolder
                )
            }
        }
        val filter = IntentFilter().apply {
            addAction("wseemann.media.romote.UPDATE_DEVICE")
        }
        val sdkInt = Build.VERSION.SDK_INT
        // Below Android 8.0 no receiver is registered; onDestroy unregisters under the same
        // version check. Android 13 and later use ReceiverHelper, and 8 to 12 use ContextCompat
        // with RECEIVER_NOT_EXPORTED.
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                context?.let { ReceiverHelper.register(it, updateReceiver, filter) }
            } else if (context != null) {
                ContextCompat.registerReceiver(
                    requireContext(),
                    updateReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED,
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mContentView =
            inflater.inflate(R.layout.grid_fragment, container, false) as View
        val innerView = mContentView.findViewById(android.R.id.list) as GridView
        swipeRefresh = mContentView.findViewById(R.id.refreshLayout)
        swipeRefresh?.setOnRefreshListener(RefreshListener(this, 20))
        // Set up the grid view.
        innerView.adapter = adapter
        innerView.onItemClickListener = RokuDeviceClickListener(this)

        val vto = innerView.viewTreeObserver
        vto.addOnGlobalLayoutListener(
            GridColumnLayoutListener(this, innerView),
        )

        return mContentView
    }



    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This must be the same receiver object that was registered in onCreate.
            requireActivity().unregisterReceiver(updateReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the existing items on return without fetching again.
        adapter?.notifyDataSetChanged()
    }




    /**
     * An IOException is printed and becomes an empty list, which loadChannels treats as nothing to
     * show; other exceptions are not caught here.
     */
    private suspend fun fetchChannels(): List<Channel> = withContext(Dispatchers.IO) {
        try {
            val client =
                RokuChannelClient(settingsHolder.deviceUrl?.url)
            client.requestChannels().value
        } catch (e: IOException) {
            e.printStackTrace()
            emptyList()
        }
    }

    internal fun loadChannels() {
        lifecycleScope.launch {
            // No fetch happens unless the device is connected and has a URL.
            if (!settingsHolder.connected || settingsHolder.deviceUrl == null) return@launch

            val channelsList = fetchChannels()

            val mutableChannels = channelsList.toMutableList()
            // The refresh spinner stops after every fetch, even one that failed or returned
            // nothing.
            swipeRefresh?.isRefreshing = false

            // An empty result keeps the previous channels on screen. Example: with three channels
            // fetched, the adapter is cleared, gets three adds, then one final notify.
            if (mutableChannels.isNotEmpty()) {
                adapter?.clear()
                adapter?.notifyDataSetChanged()
                mutableChannels.forEach {
                    adapter?.add(it)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

}
