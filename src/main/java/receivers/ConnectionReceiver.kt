package receivers

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * Kind 3: RemoteActivity's receiver of "NOT_CONNECTED_REMOTE", sent when a key is pressed with no
 * TV session; it tells the user no TV is connected.
 */
class ConnectionReceiver(private val activity: RemoteActivity, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 3) {
            Toast.makeText(activity, R.string.not_connected, Toast.LENGTH_SHORT).show()
        }
    }
}
