/*
 * A click handler that turns a fixed index into an Android TV key code and a count flag, then
 * passes both to RemoteControlFragment.sendKey together with the clicked view.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import android.view.View
import com.example.myapplication.kunal52.remote.Remotemessage.RemoteKeyCode

class KeyClickListener(
        private val fragment: RemoteControlFragment,
        private val keyIndex: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    // Indices 0 and 1 send digits 9 and 0, 2 to 11 send control keys, and 12 to 18 send digits 1
    // to 7. Any other index, such as 19, sends digit 8. Only the volume and channel up/down keys
    // pass false, so they never raise AdCounter in SendKeyTask.
    when (keyIndex) {
      0 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_9, true)
      1 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_0, true)
      2 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_POWER, true)
      3 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_HOME, true)
      4 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_BACK, true)
      5 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_MUTE, true)
      6 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_SEARCH, true)
      7 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_VOLUME_UP, false)
      8 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_VOLUME_DOWN, false)
      9 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_CHANNEL_UP, false)
      10 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_TV_INPUT_HDMI_1, true)
      11 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_CHANNEL_DOWN, false)
      12 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_1, true)
      13 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_2, true)
      14 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_3, true)
      15 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_4, true)
      16 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_5, true)
      17 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_6, true)
      18 -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_7, true)
      else -> fragment.sendKey(v, RemoteKeyCode.KEYCODE_8, true)
    }
  }
}
