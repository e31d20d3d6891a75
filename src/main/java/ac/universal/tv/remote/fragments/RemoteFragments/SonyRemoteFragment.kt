/*
 * Sony remote screen. onCreateView wires the buttons of the lazily inflated binding to command
 * strings, a toggle and a gesture-driven touch area. The two sendSonyCommands overloads send
 * through different clients held by settingsHolder, one via sonyRemote and one via braviaRemote.
 * Each overload launches a coroutine, checks its connection flag, increments AdCounter when asked
 * and broadcasts not-connected when the client is null. Exceptions inside those coroutines are
 * printed, not rethrown.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ads.AdCounter
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.remote.ui.RemoteControlFragment as BaseRemoteFragment
import app.binding2.RemoteControlBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

class SonyRemoteFragment : BaseRemoteFragment() {
    companion object {}

    @JvmField
    var adEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        
        // Each pair maps a button to the command string its CommandClickListener carries, and
        // every listener gets the same false and 2 arguments, so adding a button means adding one
        // pair.
        mapOf(
            binding.button6 to "Mute",
            binding.button18 to "Tv",
            binding.button16 to "Input",
            binding.button17 to "TvInput",

            binding.button8 to "PowerOff",
            binding.button4 to "Home",
            binding.button10 to "Hdmi1",

            binding.button to "Exit",
            binding.button7 to "Confirm",
            binding.button11 to "Up",

            binding.button5 to "Left",
            binding.button9 to "Right",
            binding.button3 to "Down",

            binding.button14 to "VolumeUp",
            binding.button13 to "VolumeDown",
            binding.button2 to "ChannelUp",
            binding.button1 to "ChannelDown",

            binding.button12 to "Assists"
        ).forEach { (button, keyCode) ->
            button.setOnClickListener(CommandClickListener(this, keyCode, false, 2))
        }

        // button15 stays out of the map because it gets a toggle listener instead of a command.
        binding.button15.setOnClickListener(ToggleClickListener(0, this))
        binding.divider.setOnTouchListener(RemoteGestureListener(this, requireContext(), 3))
        return binding.rootView
    }

    // When visible is true the d-pad is hidden and the touch area is shown instead.
    fun setDpadVisible(visible: Boolean) {
        // imageView and imageView1 are switched together with the five d-pad buttons, so the pad
        // appears and disappears as one unit.
        val dpadViews = listOf(
            binding.button11,
            binding.button3,
            binding.button7,
            binding.button5,
            binding.button9,
            binding.imageView,
            binding.imageView1
        )
        // INVISIBLE rather than GONE keeps each view's layout space, so swapping the pad for the
        // divider does not shift neighbouring buttons.
        if(visible)
        {
            for (view in dpadViews)
            {
                view.visibility = View.INVISIBLE
            }
            binding.divider.visibility = View.VISIBLE
        }
        else
        {
            for (view in dpadViews)
            {
                view.visibility = View.VISIBLE
            }
            binding.divider.visibility = View.INVISIBLE
        }
    }

    fun sendSonyCommands(code: String, view: View, isAdEnabled: Boolean) {
        // Haptic feedback fires on the calling thread before the coroutine starts, so it does not
        // wait on the network send.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // Runs off the main thread and is cancelled with the view lifecycle, so a send still
        // pending when the view is destroyed is dropped.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            try {
                AppLogger.log("Sony remote Service SonyRemoteFragment sendCommand "+settingsHolder.connected.toString())
                if(settingsHolder.connected)
                {
                    // apply returns its non-null receiver, so the elvis branch runs only when
                    // sonyRemote is null.
                    settingsHolder.sonyRemote?.apply {
                        if(isAdEnabled) AdCounter.count++
                        sendActionSequence(code)
                    } ?: broadcastNotConnected()
                }
                else
                {
                    broadcastNotConnected()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun sendSonyCommands(showAd: Boolean, command: String) {
        // Unlike the other overload, this uses the fragment's lifecycleScope on its default main
        // dispatcher and checks isConnected and braviaRemote.
        lifecycleScope.launch {
            try {
                AppLogger.log("Sony remote Service SonyRemoteFragment sendCommand ${settingsHolder.isConnected}")
                if (settingsHolder.isConnected) {
                    if (settingsHolder.braviaRemote != null) {
                        if (showAd) AdCounter.count += 1
                        settingsHolder.braviaRemote?.sendIRCCSignal(command)
                    } else broadcastNotConnected()
                } else broadcastNotConnected()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Inflated on first access, so it needs a layoutInflater and is first reached from
     * onCreateView.
     */
    val binding: RemoteControlBinding by lazy { RemoteControlBinding.inflate(layoutInflater) }
}
