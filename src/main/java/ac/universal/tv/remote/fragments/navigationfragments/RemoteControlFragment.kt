/*
 * Drives a control panel that sends Android TV key codes through a RemoteController singleton.
 * onCreate fetches the controller. Each click goes from KeyClickListener to sendKey, then to a
 * SendKeyTask run through ThreadUtils.runAsync, and that task reads androidRemoteTv back from this
 * fragment. While resumed, the fragment is the RemoteActivity's volumeController, and its mute
 * icon and volume progress follow the AppPrefs keys isMuteVolume and volumechange.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.utils.ThreadUtils
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.remote.ui.RemoteControlFragment as BaseFragment
import com.example.myapplication.kunal52.remote.Remotemessage.RemoteKeyCode
import app.binding2.ControlPanelBinding
import volume.VolumeListener
import app.remote.dispatch.AppPrefs
import app.remote.RemoteController

/** Remote panel that sends Android TV key codes. */
class RemoteControlFragment : BaseFragment(), VolumeListener {
  private val binding by lazy { ControlPanelBinding.inflate(layoutInflater) }
  /**
   * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var androidRemoteTv: RemoteController

  override fun updateMuteIcon() {
    // A missing flag counts as false and selects the else-branch image.
    if (AppPrefs.prefs.getBoolean("isMuteVolume", false)) {
      binding.channelUpButton.setImageResource(2131230913)
    } else {
      binding.channelUpButton.setImageResource(2131230912)
    }
  }

  override fun refreshVolume() {
    // A missing volumechange value is shown as 0.
    binding.progressLayout.setProgress(
      (AppPrefs.prefs.getInt("volumechange", 0)),
      false
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    androidRemoteTv = RemoteController.getInstance(requireContext())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    (activity as? RemoteActivity)?.volumeController = null
  }

  override fun onResume() {
    super.onResume()
    (activity as? RemoteActivity)?.volumeController = this
    // Registering first and then refreshing shows the stored values that are current on return.
    refreshVolume()
    updateMuteIcon()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each index feeds KeyClickListener's table: volumeButton's 10 sends HDMI 1, counterText's 0
    // sends digit 9, and footerText's 19 falls to the default, digit 8.
    binding.volumeButton.setOnClickListener(KeyClickListener(this, 10))
    binding.channelDownButton.setOnClickListener(KeyClickListener(this, 2))
    binding.muteButton.setOnClickListener(KeyClickListener(this, 3))
    binding.backButton.setOnClickListener(KeyClickListener(this, 4))
    binding.channelUpButton.setOnClickListener(KeyClickListener(this, 5))
    binding.settingsButton.setOnClickListener(KeyClickListener(this, 6))
    binding.micButton.setOnClickListener(KeyClickListener(this, 7))
    binding.searchButton.setOnClickListener(KeyClickListener(this, 8))
    binding.powerButton.setOnClickListener(KeyClickListener(this, 9))
    binding.menuButton.setOnClickListener(KeyClickListener(this, 11))
    binding.subtitleText.setOnClickListener(KeyClickListener(this, 12))
    binding.valueText.setOnClickListener(KeyClickListener(this, 13))
    binding.labelText.setOnClickListener(KeyClickListener(this, 14))
    binding.statusText.setOnClickListener(KeyClickListener(this, 15))
    binding.hintText.setOnClickListener(KeyClickListener(this, 16))
    binding.infoText.setOnClickListener(KeyClickListener(this, 17))
    binding.detailText.setOnClickListener(KeyClickListener(this, 18))
    binding.footerText.setOnClickListener(KeyClickListener(this, 19))
    binding.counterText.setOnClickListener(KeyClickListener(this, 0))
    binding.titleText.setOnClickListener(KeyClickListener(this, 1))
  }

  fun sendKey(clickedView: View, keyCode: RemoteKeyCode, shouldCount: Boolean) {
    // Haptic feedback runs on the calling thread before the send is handed off. shouldCount
    // becomes SendKeyTask's longPress flag.
    clickedView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    ThreadUtils.runAsync(SendKeyTask(this, shouldCount, keyCode))
  }

  companion object {}
}
