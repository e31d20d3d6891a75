/*
 * Suspends for 500 ms, then dismisses the pairing dialog only if it is still added and its state
 * has not been saved.
 */
package ac.universal.tv.remote.dialogs

import kotlinx.coroutines.delay

internal suspend fun dismissDialogAfterDelay(dialog: HiSenseRemotePairingDialog) {
    delay(500)
    if (dialog.isAdded && !dialog.isStateSaved) {
        dialog.dismissAllowingStateLoss()
    }
}
