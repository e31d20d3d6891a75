package ac.universal.tv.remote.fragments.RemoteFragments

import ads.AdCounter
import com.example.myapplication.kunal52.remote.Remotemessage

class RemoteKeyRunnable(
    private val fragment: RemoteFragment,
    private val incrementCounter: Boolean,
    private val keyCode: Remotemessage.RemoteKeyCode
) : Runnable {

    override fun run() {
        try {
            // A key is sent only when the settings flag says connected and a remote session
            // holds a live socket. Either one missing reports not connected.
            if (!fragment.settingsHolder.isConnected) {
                fragment.broadcastNotConnected()
            } else if (fragment.androidRemoteTv.remoteSession?.mSslSocket != null) {
                try {
                    // The counter goes up before the send, so it still counts when sendRemoteKey
                    // throws.
                    if (incrementCounter) AdCounter.count++
                    fragment.androidRemoteTv.sendRemoteKey(keyCode, Remotemessage.RemoteDirection.SHORT)
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment.broadcastNotConnected()
                }
            } else {
                fragment.broadcastNotConnected()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
