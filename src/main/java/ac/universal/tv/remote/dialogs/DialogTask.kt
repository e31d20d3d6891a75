/*
 * A Runnable that carries out one of four dialog actions, chosen by the integer kind fixed at
 * construction. Kind 0 hides the keyboard of a HiSense pairing dialog and launches
 * startHiSensePairing. Kind 1 hides the keyboard of a text-sending dialog and launches the delayed
 * dismiss. Kind 2 moves the cursor in the text dialog's input field. The EditText constructor
 * fixes kind 3, which focuses the field and shows the keyboard. Owner and target are stored
 * untyped and cast inside each branch, so the arguments must match the kind or run throws
 * ClassCastException.
 */
package ac.universal.tv.remote.dialogs

import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.binding.ResponsiveDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Closes the text dialog 500 ms after its keyboard is hidden, if it is still added and not saved. */
private suspend fun startTextSending(dialog: RemoteTextSendingDialog) {
    // The coroutine runs in the view lifecycle scope, so this delay is cancelled and nothing is
    // dismissed if the view is destroyed first.
    delay(500L)
    if (dialog.isAdded && !dialog.isStateSaved) {
        dialog.dismissAllowingStateLoss()
    }
}

internal class DialogTask : Runnable {
    /**
     * Selects the branch in run; any value other than 0, 1 or 2 falls to the focus-and-show
     * branch.
     */
    private val kind: Int
    /**
     * A ResponsiveDialogFragment for kinds 0 to 2, or an EditText for kind 3.
     */
    private val owner: Any
    /**
     * An InputMethodManager for kinds 0, 1 and 3, or a String for kind 2.
     */
    private val target: Any

    constructor(kind: Int, owner: ResponsiveDialogFragment, target: Any) {
        this.kind = kind
        this.owner = owner
        this.target = target
    }

    /**
     * Always builds kind 3, so callers cannot pair an EditText owner with another branch.
     */
    constructor(owner: EditText, target: InputMethodManager) {
        this.kind = 3
        this.owner = owner
        this.target = target
    }

    override fun run() = when (kind) {
        0 -> {
            val dialog = owner as HiSenseRemotePairingDialog
            // hideSoftInputFromWindow needs the token of the window that holds the field; flag 0
            // means no extra flags.
            val windowToken: IBinder = dialog.binding.inputField.windowToken
            (target as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
            dialog.viewLifecycleOwner.lifecycleScope.launch {
                startHiSensePairing(dialog)
            }
            Unit
        }
        1 -> {
            val companion = RemoteTextSendingDialog.Companion
            val dialog = owner as RemoteTextSendingDialog

            // 1. Hide Keyboard
            val windowToken: IBinder = dialog.binding.inputField.windowToken
            (target as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)

            dialog.viewLifecycleOwner.lifecycleScope.launch {
                startTextSending(dialog)
            }
            Unit
        }
        2 -> {
            val text = target as String
            // An empty string leaves the cursor where it is.
            if (text.length > 0) {
                val length = text.length
                val companion = RemoteTextSendingDialog.Companion
                val dialog = owner as RemoteTextSendingDialog
                val textLength = dialog.binding.inputField.text.length
                // Clamps to the field's current length, so setSelection stays in range: "hello"
                // with 3 characters in the field gives 3, and with 8 characters gives 5.
                val selection = if (length > textLength) textLength else length
                dialog.binding.inputField.setSelection(selection)
            }
            Unit
        }
        else -> {
            val view = owner as EditText
            // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT
            // marks the request as implicit.
            view.requestFocus()
            (target as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            Unit
        }
    }
}
