/*
 * Hides the soft keyboard bound to the dialog's input field, then dismisses the dialog 500 ms
 * later. The delay runs in a coroutine tied to the dialog's view lifecycle, so it is cancelled if
 * that view is destroyed first.
 */
package ac.universal.tv.remote.dialogs

import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun hideKeyboardAndDismiss(
    imm: InputMethodManager,
    dialog: HiSenseRemotePairingDialog,
) {
    imm.hideSoftInputFromWindow(dialog.binding.inputField.windowToken, 0)
    dialog.viewLifecycleOwner.lifecycleScope.launch {
        dismissDialogAfterDelay(dialog)
    }
}
