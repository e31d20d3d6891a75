package ac.universal.tv.remote.dialogs

import kotlinx.coroutines.delay

/**
 * Waits briefly, then dismisses the LG pairing dialog if it is still added
 * and its state has not been saved yet.
 */
internal suspend fun dismissLgPairingDialog(dialog: LGRemotePairingDialog) {
    delay(500L)
    // Checked after the delay, because the dialog may be removed while waiting.
    if (dialog.isAdded && !dialog.isStateSaved) {
        dialog.dismissAllowingStateLoss()
    }
}
