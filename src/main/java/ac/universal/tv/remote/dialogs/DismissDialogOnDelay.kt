/*
 * File-private copy of the delayed dismissal: waits 500 ms, then dismisses only while the dialog
 * is added and its state is unsaved.
 */
package ac.universal.tv.remote.dialogs

import kotlinx.coroutines.delay

private suspend fun dismissDialogOnDelay(dialog: HiSenseRemotePairingDialog) {
    delay(500)
    if (dialog.isAdded && !dialog.isStateSaved) {
        dialog.dismissAllowingStateLoss()
    }
}
