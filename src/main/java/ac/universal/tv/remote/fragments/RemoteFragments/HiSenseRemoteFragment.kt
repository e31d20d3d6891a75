/*
 * Builds the Hisense remote screen from a RemoteControlBinding and routes its button presses and
 * divider swipes into sendCommand. Each mapped button gets a kind 0 CommandClickListener, and the
 * divider gets a kind 0 RemoteGestureListener, so both paths cast back to this class. sendCommand
 * gives haptic feedback on the calling thread, then runs sendHisenseCommands on the IO dispatcher
 * inside the view lifecycle scope. setSwipeMode switches between the discrete direction buttons
 * and the divider, and the gesture listener sends only while the divider is visible, so this
 * switch also decides whether swipes do anything.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.widget.KeyChannelDown
import ac.universal.tv.remote.widget.KeyChannelUp
import ac.universal.tv.remote.widget.KeyDown
import ac.universal.tv.remote.widget.KeyHome
import ac.universal.tv.remote.widget.KeyLeft
import ac.universal.tv.remote.widget.KeyMenu
import ac.universal.tv.remote.widget.KeyMute
import ac.universal.tv.remote.widget.KeyOk
import ac.universal.tv.remote.widget.KeyPower
import ac.universal.tv.remote.widget.KeyReturns
import ac.universal.tv.remote.widget.KeyRight
import ac.universal.tv.remote.widget.KeySubtitle
import ac.universal.tv.remote.widget.KeyUp
import ac.universal.tv.remote.widget.KeyVolumeDown
import ac.universal.tv.remote.widget.KeyVolumeUp
import ac.universal.tv.remote.widget.RemoteKey
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding2.RemoteControlBinding
import app.remote.ui.RemoteControlFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HiSenseRemoteFragment : RemoteControlFragment() {
    companion object {}
    @JvmField
    var panelShown = false
    /**
     * Inflated on first access with the fragment's layoutInflater, then reused;
     * RemoteGestureListener reads binding.divider through this same instance.
     */
    val binding by lazy {
        RemoteControlBinding.inflate(layoutInflater)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Map keys are the views, so each button gets exactly one listener, while button10,
        // button16, button17 and button18 all send KeyMenu; every listener uses repeat false and
        // kind 0.
        mapOf(
            binding.button6 to KeyMute,
            binding.button18 to KeyMenu,
            binding.button16 to KeyMenu,
            binding.button17 to KeyMenu,
            binding.button8 to KeyPower,
            binding.button4 to KeyHome,
            binding.button10 to KeyMenu,
            binding.button to KeyReturns,
            binding.button7 to KeyOk,
            binding.button11 to KeyUp,
            binding.button5 to KeyLeft,
            binding.button9 to KeyRight,
            binding.button3 to KeyDown,
            binding.button14 to KeyVolumeUp,
            binding.button13 to KeyVolumeDown,
            binding.button2 to KeyChannelUp,
            binding.button1 to KeyChannelDown,
            binding.button12 to KeySubtitle,
        ).forEach { buttonEntry ->
            buttonEntry.key.setOnClickListener(CommandClickListener(this, buttonEntry.value, false, 0))
        }
        // button15 is kept out of the map, so it sends no key directly and acts through
        // ToggleClickListener instead.
        binding.button15.setOnClickListener(ToggleClickListener(2, this))

        // requireContext succeeds here because onCreateView runs while the fragment is attached.
        binding.divider.setOnTouchListener(RemoteGestureListener(this, requireContext(), 0))
        return binding.root
    }
    fun sendCommand(
        btn: View,
        key: RemoteKey,
        longPress: Boolean
    ) {
       // The feedback runs before the launch, so the user feels the press even if the send is slow
       // or fails.
       btn.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // Tying the coroutine to viewLifecycleOwner cancels a pending send when the view is
        // destroyed; the IO dispatcher keeps the send off the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            sendHisenseCommands(this@HiSenseRemoteFragment, longPress, key)
        }
    }

    /**
     * dPad true hides the up, down, OK, left and right buttons plus both image views and shows the
     * divider; false does the reverse. INVISIBLE keeps their layout space, so the screen does not
     * reflow.
     */
    fun setSwipeMode(dPad: Boolean) {
        val discreteViews = listOf(
            binding.button11, binding.button3,binding.button7,binding.button5, binding.button9,
            binding.imageView, binding.imageView1
        )
        if (dPad) {
            for (v in discreteViews) v.visibility = View.INVISIBLE
            binding.divider.visibility = View.VISIBLE
        } else {
            for (v in discreteViews) v.visibility = View.VISIBLE
            binding.divider.visibility = View.INVISIBLE
        }
    }

}
