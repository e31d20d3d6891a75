package receiver

import ac.universal.tv.remote.fragments.navigationfragments.RokuControlsFragment
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Kind 4: on "wseemann.media.romote.UPDATE_DEVICE" (a channel was launched) the Roku channel grid loads again. */
class UpdateReceiver(private val fragment: RokuControlsFragment, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        fragment.loadChannels()
    }
}
