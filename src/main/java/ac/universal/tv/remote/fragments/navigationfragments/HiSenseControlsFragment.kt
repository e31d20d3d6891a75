/*
 * Binds twenty views of a shared control panel layout to HiSense key values and sends them on tap.
 * onViewCreated pairs each view with a RemoteKey and gives it a CommandClickListener of type 0.
 * That listener casts back to this fragment and calls sendHiSenseCommands, which gives haptic
 * feedback and then sends on an IO coroutine tied to the view lifecycle.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.widget.ChannelHandle
import ac.universal.tv.remote.widget.KeyChannelDown
import ac.universal.tv.remote.widget.KeyChannelUp
import ac.universal.tv.remote.widget.KeyHome
import ac.universal.tv.remote.widget.KeyMenu
import ac.universal.tv.remote.widget.KeyMute
import ac.universal.tv.remote.widget.KeyPower
import ac.universal.tv.remote.widget.KeyReturns
import ac.universal.tv.remote.widget.KeyVolumeDown
import ac.universal.tv.remote.widget.KeyVolumeUp
import ac.universal.tv.remote.widget.RemoteKey
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.remote.ui.RemoteControlFragment as BaseFragment
import app.binding2.ControlPanelBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HiSenseControlsFragment : BaseFragment() {
  /**
   * Inflated once per fragment instance on first access, so every onCreateView call returns the
   * same root view.
   */
  private val binding by lazy { ControlPanelBinding.inflate(layoutInflater) }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Keys are distinct views, so each view gets one listener, while values may repeat:
    // volumeButton and settingsButton both send KeyMenu. The text views carry ChannelHandle(1) to
    // (9), and titleText carries ChannelHandle(0).
    val buttonMap = mapOf(
      binding.volumeButton to KeyMenu,
      binding.channelDownButton to KeyPower,
      binding.muteButton to KeyHome,
      binding.backButton to KeyReturns,
      binding.channelUpButton to KeyMute,
      binding.settingsButton to KeyMenu,
      binding.micButton to KeyVolumeUp,
      binding.searchButton to KeyVolumeDown,
      binding.powerButton to KeyChannelUp,
      binding.menuButton to KeyChannelDown,
      binding.subtitleText to ChannelHandle(1),
      binding.valueText to ChannelHandle(2),
      binding.labelText to ChannelHandle(3),
      binding.statusText to ChannelHandle(4),
      binding.hintText to ChannelHandle(5),
      binding.infoText to ChannelHandle(6),
      binding.detailText to ChannelHandle(7),
      binding.footerText to ChannelHandle(8),
      binding.counterText to ChannelHandle(9),
      binding.titleText to ChannelHandle(0),
    )

    buttonMap.forEach { (view, command) ->
      view.setOnClickListener(CommandClickListener(this, command, false, 0))
    }
  }

  /** Gives haptic feedback and sends the command off the main thread. */
  fun sendHiSenseCommands(view: View, command: RemoteKey, isLongPress: Boolean) {
    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    // viewLifecycleOwner throws if no view exists, and the coroutine is cancelled when the view
    // lifecycle is destroyed. The launched block calls the two-argument overload, with isLongPress
    // first.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      sendHiSenseCommands(isLongPress, command)
    }
  }

  companion object {}
}
