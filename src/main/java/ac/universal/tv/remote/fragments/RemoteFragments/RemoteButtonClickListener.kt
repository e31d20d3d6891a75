/*
 * Turns a click into an action on a RemoteFragment, chosen by the integer id fixed at
 * construction. Most ids send a RemoteKeyCode through sendKeyWithHaptic. The boolean passed is
 * true for ids 0 to 14 and false for ids 15 and above. Id 0 also starts connectRemote. Id 1 opens
 * the application list. Id 4 toggles the fragment's initialized flag instead of sending a key.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.myapplication.kunal52.remote.Remotemessage.RemoteKeyCode
import kotlinx.coroutines.launch

class RemoteButtonClickListener(
    private val fragment: RemoteFragment,
    private val buttonId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any id that no branch matches, including negative ids and ids of 18 or more, falls to
        // the else branch and sends channel down.
        when (buttonId) {
            0 -> {
                fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_TV, true)
                // Uses the fragment's own lifecycleScope, not the view's, so the connection
                // attempt can outlive a destroyed view until the fragment itself is destroyed.
                fragment.lifecycleScope.launch { fragment.connectRemote() }
            }
            1 -> fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.openApplicationList() }
            2 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_SEARCH, true) // Search
            3 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_TV, true)
            4 -> {
                // The flag and the hidden state move together. With initialized false, a click
                // sets it true and calls setControlsHidden(true). The next click reverses both.
                if (fragment.initialized) {
                    fragment.initialized = false
                    fragment.setControlsHidden(false)
                } else {
                    fragment.initialized = true
                    fragment.setControlsHidden(true)
                }
            }
            5 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_TV_INPUT, true)
            6 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_POWER, true)
            7 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_HOME, true)
            8 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_BACK, true)
            9 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_DPAD_CENTER, true)
            10 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_MUTE, true)
            11 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_DPAD_UP, true)
            12 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_DPAD_LEFT, true)
            13 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_DPAD_RIGHT, true)
            14 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_DPAD_DOWN, true)
            // Ids 15 to 17 and the else branch pass false as the last argument, unlike the
            // navigation and control keys above.
            15 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_VOLUME_UP, false)
            16 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_VOLUME_DOWN, false)
            17 -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_CHANNEL_UP, false)
            else -> fragment.sendKeyWithHaptic(view, RemoteKeyCode.KEYCODE_CHANNEL_DOWN, false)
        }
    }
}
