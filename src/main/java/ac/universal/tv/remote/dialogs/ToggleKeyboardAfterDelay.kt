/*
 * Waits 300 ms, then toggles the soft keyboard through InputMethodManager with SHOW_FORCED.
 */
package ac.universal.tv.remote.dialogs

import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay

private suspend fun toggleKeyboardAfterDelay(
    imm: InputMethodManager,
) {
    delay(300)
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}
