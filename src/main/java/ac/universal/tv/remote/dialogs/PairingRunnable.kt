/*
 * Runnable that acts on the pairing dialog by kind: 0 submits the typed code to the controller's
 * pairing session, and any other value cancels pairing. Both paths hide the keyboard and dismiss
 * the dialog 500 ms later, through the dialog's view lifecycle scope.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.R
import ac.universal.tv.remote.application.RemoteApplication
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.remote.dispatch.AppPrefs

class PairingRunnable(
    private val dialog: RemotePairingDialog,
    private val inputMethodManager: InputMethodManager,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // If pairingManager is null, the let block is skipped, the block still counts as a
            // success, and the dialog is dismissed without a code being sent.
            0 -> {
                // If submitting the entered code fails, the user is told and the dialog stays open
                runCatching {
                    dialog.pairingManager?.let {
                        val secret = dialog.binding.inputField.text.toString()
                        // A null pairingSession makes !! throw inside runCatching, so it ends in
                        // the failure toast rather than a crash.
                        it.pairingSession!!.provideSecret(secret)
                    }
                }.onFailure {
                    dialog.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        Toast.makeText(dialog.requireContext(), R.string.pairing_failed, Toast.LENGTH_SHORT).show()
                    }
                    // onFailure is inline, so this return leaves run() itself and skips the
                    // dismissal below.
                    return
                }
                dialog.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    inputMethodManager.hideSoftInputFromWindow(dialog.binding.inputField.windowToken, 0)
                    // The delayed dismissal is launched only after the keyboard hide has been
                    // requested on the main thread.
                    dialog.viewLifecycleOwner.lifecycleScope.launch {
                        delay(500L)
                        if (dialog.isAdded && !dialog.isStateSaved) {
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                }
            }
            else -> {
                // The controller is disconnected before every reference to it is cleared, first on
                // the dialog and then on the application.
                dialog.pairingManager?.disconnect("usercancelled")
                AppPrefs.preferences!!.edit().putBoolean("isPairingSuccessful", false).apply()
                dialog.pairingManager = null
                (dialog.activity?.applicationContext as RemoteApplication).configHelper?.pairingSession = null
                (dialog.activity?.applicationContext as RemoteApplication).configHelper?.remoteSession = null
                (dialog.activity?.applicationContext as RemoteApplication).configHelper = null
                inputMethodManager.hideSoftInputFromWindow(dialog.binding.inputField.windowToken, 0)
                dialog.viewLifecycleOwner.lifecycleScope.launch {
                    delay(500L)
                    if (dialog.isAdded && !dialog.isStateSaved) {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
