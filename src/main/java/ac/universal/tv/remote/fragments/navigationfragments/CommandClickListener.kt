package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.widget.RemoteKey
import android.view.View
import app.remote.ui.RemoteControlFragment as BaseFragment
import app.remote.key.NrcKey

/**
 * type fixes both casts: 0 means HiSenseControlsFragment with RemoteKey, 1 means
 * CommandPadFragment with NrcKey, and any other value means SonyControlsFragment with
 * String. A mismatched pair throws ClassCastException on click.
 */
class CommandClickListener(
        private val fragment: BaseFragment,
        private val target: Any,
        private val isLongPress: Boolean,
        private val type: Int,
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (type) {
      0 -> {
        val controlsFragment = fragment as HiSenseControlsFragment
        controlsFragment.sendHiSenseCommands(v, target as RemoteKey, isLongPress)
      }
      1 -> {
        val keypadFragment = fragment as CommandPadFragment
        keypadFragment.sendPanasonicCommands(isLongPress, target as NrcKey)
      }
      else -> {
        val sonyFragment = fragment as SonyControlsFragment
        sonyFragment.sendSonyCommands(isLongPress, target as String)
      }
    }
  }
}
