/*
 * Turns taps on a Roku remote layout into key presses sent to the device URL in settingsHolder.
 * Buttons wired through linkButton or linkRepeatingButton call performKeypress, which logs,
 * increments the shared AdCounter.count and sends through KeyEventSender, while sendCommand uses
 * the same sender without counting. onViewCreated installs every listener, so no button sends
 * anything before it runs. The binding is built lazily on first access, and the muted flag is the
 * only state the toggles change.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.utils.viewutils.RepeatingImageButton

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import ads.AdCounter
import app.casting.cymeren.MultiTypeHandler
import databinding.RokuRemoteBinding
import dialogs.SearchDialog
import keys.KeyEventSender
import app.remote.ui.RemoteControlFragment
import logging.AppLogger

import com.calvavex.ecp.core.KeyPressKeyValues

class RokuRemoteFragment : RemoteControlFragment() {
    /**
     * Built once on first read and then cached for the fragment's lifetime, so every later access,
     * including onCreateView, gets the same binding object.
     */
    val binding: RokuRemoteBinding by lazy(ViewBindingInitializer(3, this) as () -> RokuRemoteBinding)
    @JvmField
    var adShown = false
    /**
     * Records the last mute command sent, not the TV's real state; because it starts false, the
     * first toggle click sends MUTE_ON.
     */
    private var muted = false
    companion object {}

    /**
     * deviceUrl?.url yields null when no device URL is set, and the counter rises before the async
     * send, so it counts attempts: two Back taps add 2 even if both sends fail.
     */
    fun performKeypress(key: KeyPressKeyValues) {
        val keyCommand = KeyEventSender(settingsHolder.deviceUrl?.url, key.value)
        AppLogger.debug("RokuTV Remote RemoteFragment performKeypress $keyCommand")
        AdCounter.count += 1
        keyCommand.sendAsync(MultiTypeHandler(19))
    }

    // TaggedAdapter's name for a key press (power on after the power-mode query).
    fun sendKey(key: KeyPressKeyValues) = performKeypress(key)

    // The power and toggle keys go out without counting toward an ad.
    fun sendCommand(command: Command) {
        // Sends command.key.value with the same handler as performKeypress, but writes no log
        // line.
        KeyEventSender(settingsHolder.deviceUrl?.url, command.key.value).sendAsync(MultiTypeHandler(19))
    }

    // true hides the d-pad and shows the touchpad, false does the opposite
    fun setArrowsVisible(visible: Boolean) {
        val list = listOf(
            binding.btnUp,
            binding.btnDown,
            binding.btnOk,
            binding.btnLeft,
            binding.btnRight,
            binding.imgDpad,
            binding.imgDpadCenter
        )
        // INVISIBLE, not GONE, keeps each control's layout space, so switching modes does not
        // shift the rest of the layout.
        if (visible) {
            list.forEach { it.visibility = View.INVISIBLE }
            binding.touchpad.visibility = View.VISIBLE
        } else {
            list.forEach { it.visibility = View.VISIBLE }
            binding.touchpad.visibility = View.INVISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The four arrows also get repeat settings; every other key below only gets a click
        // listener.
        linkRepeatingButton(KeyPressKeyValues.UP, binding.btnUp)
        linkRepeatingButton(KeyPressKeyValues.LEFT, binding.btnLeft)
        linkRepeatingButton(KeyPressKeyValues.RIGHT, binding.btnRight)
        linkRepeatingButton(KeyPressKeyValues.DOWN, binding.btnDown)
        linkButton(KeyPressKeyValues.BACK, binding.btnBack)
        linkButton(KeyPressKeyValues.HOME, binding.btnHome)
        linkButton(KeyPressKeyValues.SELECT, binding.btnOk)
        linkButton(KeyPressKeyValues.VOLUME_MUTE, binding.btnMute)
        linkButton(KeyPressKeyValues.VOLUME_DOWN, binding.btnVoldown)
        linkButton(KeyPressKeyValues.VOLUME_UP, binding.btnVolup)
        linkButton(KeyPressKeyValues.CHANNELUP, binding.btnChup)
        linkButton(KeyPressKeyValues.CHANNELDOWN, binding.btnChdown)

        // Power asks the TV's power mode first: on asks to confirm a power off, off sends PowerOn.
        binding.btnPower.setOnClickListener(RokuRemoteClickListener(this, 0))
        binding.btnKeyboard.setOnClickListener(RokuRemoteClickListener(this, 1))
        binding.btnTouchpad.setOnClickListener(RokuRemoteClickListener(this, 2))

        // Mute toggle and volume toggle go through sendCommand rather than performKeypress, so
        // they skip the AdCounter increment made there.

        binding.btnMuteToggle.setOnClickListener {

            // Each click alternates between mute on and mute off.
            muted = !muted
            sendCommand(if (muted) Command.MUTE_ON else Command.MUTE_OFF)
        }

        binding.btnVolumeToggle.setOnClickListener {

            // These are two separate async sends, up then down; their arrival order at the device
            // rests on how sendAsync dispatches them.
            sendCommand(Command.VOLUME_UP)
            sendCommand(Command.VOLUME_DOWN)
        }
        // requireContext() throws when the fragment is detached, which cannot be the case inside
        // onViewCreated.
        binding.touchpad.setOnTouchListener(RemoteGestureListener(this, requireContext(), 2))
    }

    fun linkButton(key: KeyPressKeyValues, button: ImageButton) {
        button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        AppLogger.debug("RokuTV Remote RemoteFragment linkButton $key and $button")
        // setOnClickListener keeps only one listener, so linking the same button twice leaves the
        // later key in effect.
        button.setOnClickListener { performKeypress(key) }
    }

    fun linkRepeatingButton(key: KeyPressKeyValues, button: RepeatingImageButton) {
        button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        AppLogger.debug("RokuTV Remote RemoteFragment linkRepeatingRemoteButton $key and $button")
        button.setOnClickListener { performKeypress(key) }
        button.repeatAction = SearchDialog(this, key)
        button.repeatDelay = 400
    }
}
