/*
 * Keypad screen built on SonyControlsFragment. A lazily inflated ControlPanelBinding supplies the
 * root view, and once the view exists, twenty views are each bound through a CommandClickListener
 * to a fixed command name.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ControlPanelBinding
import app.remote.ui.RemoteControlFragment

class RemoteKeypadFragment : SonyControlsFragment() {
    /**
     * Inflated on first access with the fragment's own layoutInflater, not the one passed to
     * onCreateView, and kept for the fragment's lifetime.
     */
    val binding: ControlPanelBinding by lazy { ControlPanelBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root
    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The command each view sends comes from this table, not from its binding name. For
        // example, channelDownButton sends PowerOff and subtitleText sends Num1.
        val buttons: Map<View, String> = mapOf(
            binding.volumeButton to "Hdmi1",
            binding.channelDownButton to "PowerOff",
            binding.muteButton to "Home",
            binding.backButton to "Exit",
            binding.channelUpButton to "Mute",
            binding.settingsButton to "Assists",
            binding.micButton to "VolumeUp",
            binding.searchButton to "VolumeDown",
            binding.powerButton to "ChannelUp",
            binding.menuButton to "ChannelDown",
            binding.subtitleText to "Num1",
            binding.valueText to "Num2",
            binding.labelText to "Num3",
            binding.statusText to "Num4",
            binding.hintText to "Num5",
            binding.infoText to "Num6",
            binding.detailText to "Num7",
            binding.footerText to "Num8",
            binding.counterText to "Num9",
            binding.titleText to "Num0",
        )
        // Every view gets a new listener with this fragment, its own command, the flag false and
        // the value 2; only the command differs between views.
        buttons.forEach { (view, command) ->
            view.setOnClickListener(CommandClickListener(this, command, false, 2))
        }
    }

}
