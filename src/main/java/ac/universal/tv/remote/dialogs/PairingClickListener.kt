/*
 * Handles the LG pairing dialog's two buttons. Kind 0 cancels pairing on the TV, hides the
 * keyboard and then dismisses the dialog from a coroutine in the view lifecycle scope. Any other
 * kind checks the trimmed key, sends it to the TV, hides the keyboard, and then posts
 * CallbackRunnable kind 12 to the main looper 500 ms later.
 */
package ac.universal.tv.remote.dialogs

import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.runnables.CallbackRunnable

/** After a cancel the dialog, which back and outside taps cannot close, is closed. */
private suspend fun startLGPairing(lgRemotePairingDialog: LGRemotePairingDialog) {
    dismissLgPairingDialog(lgRemotePairingDialog)
}

internal class PairingClickListener(private val owner: LGRemotePairingDialog, private val inputMethodManager: InputMethodManager, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) = when (kind) {
        0 -> {
            val dialog = owner
            // With no TV, nothing is cancelled, but the keyboard is still hidden and the dialog
            // closed.
            dialog.mTV?.cancelPairing()
            val windowToken: IBinder = dialog.binding.inputField.windowToken
            inputMethodManager .hideSoftInputFromWindow(windowToken, 0)
            // Launched in the view lifecycle scope, so the dismissal is dropped if the view is
            // already destroyed.
            dialog.viewLifecycleOwner.lifecycleScope.launch {
                startLGPairing(dialog)
            }
            Unit
        }
        else -> {
            val dialog = owner
            // Empty input does nothing, and 1 or 2 characters set an error. The length is checked
            // after trimming, so surrounding spaces are not counted.
            if (dialog.binding.inputField.text.toString().trim().length <= 0) {

            } else if (dialog.binding.inputField.text.toString().trim().length <= 2) {
                dialog.binding.inputField.setError(dialog.getString(2131951850))
            } else {
                val pairingKey = dialog.binding.inputField.text.toString().trim()
                // With a null TV the key is not sent, but the keyboard is still hidden and the
                // callback still posted.
                dialog.mTV?.sendPairingKey(pairingKey)
                val windowToken: IBinder = dialog.binding.inputField.windowToken
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                // Posted on a plain main-thread Handler rather than the lifecycle scope, so it
                // runs after 500 ms even if the view has gone.
                Handler(Looper.getMainLooper()).postDelayed(CallbackRunnable(dialog, 12), 500)
            }
            Unit
        }
    }
}
