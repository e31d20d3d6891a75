package tasks

import ac.universal.tv.remote.R
import ac.universal.tv.remote.connections.activity.SearchActivity
import android.widget.Toast
import com.example.myapplication.kunal52.pairing.Pairingmessage

/**
 * Kind 19: the Android TV answered the pairing with a status other than STATUS_OK. The connecting
 * state ends and the user is told the pairing failed.
 */
class ChannelRunnable(
    private val kind: Int,
    private val activity: SearchActivity,
    private val status: Pairingmessage.PairingMessage.Status?
) : Runnable {
    override fun run() {
        activity.isConnecting = false
        activity.hideCastConnectedDialog()
        Toast.makeText(activity, activity.getString(R.string.pairing_failed), Toast.LENGTH_SHORT).show()
    }
}
