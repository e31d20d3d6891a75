package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.utils.ThreadUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The HiSense pairing dialog's buttons. Kind 0 (the submit) runs DialogTask kind 0 on the main
 * thread; the (manager, dialog) form (the cancel) hides the keyboard and dismisses.
 */
internal class DialogClickListener(
    private val kind: Int,
    private val dialog: HiSenseRemotePairingDialog,
    private val inputMethodManager: InputMethodManager,
) : View.OnClickListener {

    constructor(inputMethodManager: InputMethodManager, dialog: HiSenseRemotePairingDialog) : this(1, dialog, inputMethodManager)

    override fun onClick(view: View) {
        when (kind) {
            0 -> ThreadUtils.runOnMainThread(DialogTask(0, dialog, inputMethodManager))
            else -> hideKeyboardAndDismiss(inputMethodManager, dialog)
        }
    }
}
