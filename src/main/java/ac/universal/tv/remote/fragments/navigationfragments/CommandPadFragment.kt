/*
 * Inflates the shared control panel layout and turns its buttons and digit text views into remote
 * key senders. In onViewCreated each view is paired with a key object and given a
 * CommandClickListener built from this fragment, that key, false and 1. The volume button alone
 * gets a NavigationClickListener with 7 instead.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ControlPanelBinding
import app.remote.key.*
import app.remote.ui.RemoteControlFragment

class CommandPadFragment : RemoteControlFragment() {

    companion object {}

    /**
     * Lazy, so the layout is inflated on first access from onCreateView, and the same root is
     * returned if onCreateView runs again.
     */
    private val binding by lazy {
        ControlPanelBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Digit keys run 1 to 9 and then 0 on the last text view; each view appears once, so no
        // map entry replaces another.
        mapOf(
            binding.channelDownButton to NrcPowerOnOffKey,
              binding.muteButton to NrcHomeOnOffKey,
            binding.backButton to NrcReturnOnOffKey,
            binding.channelUpButton to NrcMuteOnOffKey,
            binding.settingsButton to NrcRecOnOffKey,
            binding.micButton to NrcVolUpOnOffKey,
            binding.searchButton to NrcVolDownOnOffKey,
            binding.powerButton to NrcChannelUpOnOffKey,
            binding.menuButton to NrcChannelDownOnOffKey,

            binding.subtitleText to NrcDigitKey(1),
            binding.valueText to NrcDigitKey(2),
            binding.labelText to NrcDigitKey(3),
            binding.statusText to NrcDigitKey(4),
            binding.hintText to NrcDigitKey(5),
            binding.infoText to NrcDigitKey(6),
            binding.detailText to NrcDigitKey(7),
            binding.footerText to NrcDigitKey(8),
            binding.counterText to NrcDigitKey(9),
            binding.titleText to NrcDigitKey(0)
        ).forEach { (button, key) ->
            button.setOnClickListener(
                CommandClickListener(this, key, false, 1)
            )
        }

        // Set apart from the map loop, so the volume button uses navigation index 7 rather than a
        // key command.
        binding.volumeButton.setOnClickListener(NavigationClickListener(7, this))

    }
}
