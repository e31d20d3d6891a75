package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The app's local broadcast bus seen from the receiving side (LocalBroadcastManager's one
 * instance per application, so every sender's "NOT_CONNECTED_REMOTE" arrives here).
 */
class BroadcastHub private constructor(private val manager: LocalBroadcastManager) {

    fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        manager.registerReceiver(receiver, filter)
    }

    fun unregister(receiver: BroadcastReceiver) {
        manager.unregisterReceiver(receiver)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): BroadcastHub = BroadcastHub(LocalBroadcastManager.getInstance(context))
    }
}
