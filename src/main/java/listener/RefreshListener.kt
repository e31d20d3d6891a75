package listener

import ac.universal.tv.remote.fragments.navigationfragments.RokuControlsFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Kind 20: a pull on the Roku channel grid loads the channels again. */
class RefreshListener(private val fragment: RokuControlsFragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadChannels()
    }
}
