package ac.universal.tv.remote.fragments.navigationfragments

import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Channel
import roku.RokuChannelClient
import app.remote.ui.RemoteControlFragment
import java.io.IOException

class RokuControlsFragment : RemoteControlFragment() {
    private var adapter: ArrayAdapter<Channel>? = null
    private var swipeRefresh: SwipeRefreshLayout? = null

    /**
     * Runs on the IO dispatcher. An IOException becomes an empty list, so callers cannot tell a
     * failed request from a device with no channels.
     */
    private suspend fun fetchChannels(): List<Channel> = withContext(Dispatchers.IO) {
        try {
            val client =
                RokuChannelClient(settingsHolder.rokuIp)
            client.requestChannels().value
        } catch (e: IOException) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun loadChannels() {
        lifecycleScope.launch {
            // Nothing is fetched unless connected with a Roku device present.
            if (!settingsHolder.connected || settingsHolder.rokuDevice == null) return@launch

            val channelsList = fetchChannels()

            val mutableChannels = channelsList.toMutableList()
            // The refresh spinner stops whether or not any channels came back.
            swipeRefresh?.isRefreshing = false

            // An empty result leaves the current list untouched, so a failed refresh keeps the
            // previous channels visible.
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
