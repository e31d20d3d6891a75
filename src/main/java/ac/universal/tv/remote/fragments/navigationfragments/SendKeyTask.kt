/*
 * A Runnable that checks the connection and then sends one key press through the fragment's
 * RemoteController.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ads.AdCounter
import com.example.myapplication.kunal52.remote.Remotemessage.RemoteDirection
import com.example.myapplication.kunal52.remote.Remotemessage.RemoteKeyCode

class SendKeyTask(
        private val fragment: RemoteControlFragment,
        private val longPress: Boolean,
        private val keyCode: RemoteKeyCode,
) : Runnable {
  override fun run() {
    try {
      // A false connected flag or a null SSL socket reports not connected and skips the send. A
      // thrown check also skips the send, with no broadcast.
      if (!fragment.settingsHolder.isConnected) {
        fragment.broadcastNotConnected()
        return
      }
      if (fragment.androidRemoteTv.remoteSession?.mSslSocket == null) {
        fragment.broadcastNotConnected()
        return
      }
    } catch (e: Exception) {
      e.printStackTrace()
      return
    }
    try {
      // The counter rises even if sendRemoteKey then throws, and the direction is always SHORT.
      if (longPress) {
        AdCounter.setCount(AdCounter.getCount() + 1)
      }
      fragment.androidRemoteTv.sendRemoteKey(keyCode, RemoteDirection.SHORT)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
