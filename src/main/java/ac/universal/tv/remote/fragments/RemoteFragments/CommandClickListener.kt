/*
 * Forwards a button click to one of three remote fragments, choosing the target method and the
 * payload type from commandKind; the fragment, payload and repeat flag are fixed at construction.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import android.view.View
import app.remote.key.NrcKey
import app.remote.ui.RemoteControlFragment
import ac.universal.tv.remote.widget.RemoteKey

class CommandClickListener(
    private val fragment: RemoteControlFragment,
    private val payload: Any,
    private val repeat: Boolean,
    private val commandKind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // commandKind selects which remote fragment receives the command and how the payload is typed
        when (commandKind) {
            // The casts are unchecked, so kind 0 needs a HiSenseRemoteFragment with a RemoteKey
            // payload; a mismatched pair throws ClassCastException on the click.
            0 -> (fragment as HiSenseRemoteFragment).sendCommand(v, payload as RemoteKey, repeat)
            1 -> (fragment as PanasonicRemoteFragment).sendPanasonicCommands(v, payload as NrcKey, repeat)
            else -> (fragment as SonyRemoteFragment).sendSonyCommands(payload as String, v, repeat)
        }
    }
}
