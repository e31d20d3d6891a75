/*
 * Builds a remote control screen from RemoteControlBinding and gives each button a listener that
 * sends a key object from the app.remote.key package. In onCreateView, a map pairs button views
 * with keys, and each pair gets a CommandClickListener. button15 gets a ToggleClickListener, and
 * the divider gets a RemoteGestureListener. sendPanasonicCommands gives haptic feedback and then
 * runs the block from sendPanasonicCommandsBlock on the IO dispatcher. setControlsVisible switches
 * between the navigation buttons and the divider touch pad.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.remote.ui.RemoteControlFragment
import app.binding2.RemoteControlBinding
import app.remote.key.NrcAppsOnOffKey
import app.remote.key.NrcChannelDownOnOffKey
import app.remote.key.NrcChannelUpOnOffKey
import app.remote.key.NrcDownOnOffKey
import app.remote.key.NrcEnterOnOffKey
import app.remote.key.NrcGuideOnOffKey
import app.remote.key.NrcHomeOnOffKey
import app.remote.key.NrcInfoOnOffKey
import app.remote.key.NrcKey
import app.remote.key.NrcLeftOnOffKey
import app.remote.key.NrcMenuOnOffKey
import app.remote.key.NrcMuteOnOffKey
import app.remote.key.NrcPowerOnOffKey
import app.remote.key.NrcRecOnOffKey
import app.remote.key.NrcReturnOnOffKey
import app.remote.key.NrcRightOnOffKey
import app.remote.key.NrcUpOnOffKey
import app.remote.key.NrcVolDownOnOffKey
import app.remote.key.NrcVolUpOnOffKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PanasonicRemoteFragment : RemoteControlFragment() {

    companion object {}

    /**
     * Lazy, so the layout is inflated on first access and kept for the life of this fragment
     * instance. Every onCreateView call returns this same root.
     */
    val binding : RemoteControlBinding by lazy { RemoteControlBinding.inflate(this@PanasonicRemoteFragment.layoutInflater)}
    @JvmField
    var toggled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Keys are the button views and values are the key objects. Each button appears once, so
        // no entry overwrites another.
        val buttonCommands = mapOf(
            binding.button6 to NrcMuteOnOffKey,  //mute
            binding.button18 to NrcAppsOnOffKey,  //apps list
            binding.button16 to NrcGuideOnOffKey,  //guide
            binding.button17 to NrcMenuOnOffKey,  //menu
            binding.button8 to NrcPowerOnOffKey, //power
            binding.button4 to NrcHomeOnOffKey,    //home
            binding.button10 to NrcInfoOnOffKey,   //info
            binding.button to NrcReturnOnOffKey,   //return btn
            binding.button7 to NrcEnterOnOffKey,   //enter btn
            binding.button11 to NrcUpOnOffKey,
            binding.button5 to NrcLeftOnOffKey,
            binding.button9 to NrcRightOnOffKey,
            binding.button3 to NrcDownOnOffKey,
            binding.button14 to NrcVolUpOnOffKey,
            binding.button13 to NrcVolDownOnOffKey,
            binding.button2 to NrcChannelUpOnOffKey,
            binding.button1 to NrcChannelDownOnOffKey,
            binding.button12 to NrcRecOnOffKey, //rec btn
        )
        // Every mapped button gets the same trailing arguments, false and 1. Only the key object
        // differs between listeners.
        buttonCommands.forEach { (button, code) ->
            button.setOnClickListener(CommandClickListener(this, code, false, 1))
        }
        // button15 is left out of the map because it takes a toggle listener instead of a key
        // command.
        binding.button15.setOnClickListener(ToggleClickListener(1, this))

        // requireContext() throws if the fragment is not attached. onCreateView runs only while it
        // is attached.
        binding.divider.setOnTouchListener(RemoteGestureListener(this, requireContext(), 1))

        return binding.root

    }


    fun sendPanasonicCommands(view: View, code: NrcKey, showAd: Boolean = false) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // Runs on Dispatchers.IO so the send never blocks the main thread. The job is tied to the
        // view lifecycle, so it is cancelled when the view is destroyed. viewLifecycleOwner throws
        // if no view exists.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = sendPanasonicCommandsBlock(this, showAd, code))
    }

    // true shows the touch pad and hides the navigation buttons, false does the opposite
    fun setControlsVisible(value : Boolean) {
        // These are the views hidden when the touch pad is shown. The two image views are switched
        // together with the arrow and Enter buttons.
        val buttons = listOf(
            binding.button11, // Up
            binding.button3,  // Down
            binding.button7,  // Enter
            binding.button5,  // Left
            binding.button9,  // Right
            binding.imageView,
            binding.imageView1
        )
        if(value)
        {
            // INVISIBLE rather than GONE keeps each view's layout space, so the divider can take
            // the area without other buttons shifting.
            for(b in buttons) b.visibility = View.INVISIBLE
            binding.divider.visibility = View.VISIBLE
        }else{
            for(b in buttons) b.visibility = View.VISIBLE
            binding.divider.visibility = View.INVISIBLE
        }

    }

}
