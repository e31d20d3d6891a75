/*
 * Click listener whose kind 0 runs RemoteKeySender on the main thread, hides the keyboard and
 * dismisses the dialog after 500 ms, while every other kind posts a DialogTask with kind 1 to the
 * main thread.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.utils.ThreadUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Click listener for the remote text-sending dialog.
 *
 * [kind] selects which of the dialog's actions runs.
 */
class SendClickListener(
    private val inputMethodManager: InputMethodManager,
    private val dialog: RemoteTextSendingDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                ThreadUtils.runOnMainThread(RemoteKeySender(dialog, 0))
                inputMethodManager.hideSoftInputFromWindow(dialog.binding.inputField.windowToken, 0)
                // The isAdded and isStateSaved checks skip the dismissal if the dialog was removed
                // or its state was saved during the delay.
                dialog.viewLifecycleOwner.lifecycleScope.launch {
                    delay(500L)
                    if (dialog.isAdded && !dialog.isStateSaved) {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
            else -> ThreadUtils.runOnMainThread(DialogTask(1, dialog, inputMethodManager))
        }
    }
}
