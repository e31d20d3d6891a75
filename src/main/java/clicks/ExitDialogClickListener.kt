package clicks

import android.app.Activity
import android.content.DialogInterface
import functions.ActionFunction

/** Positive button of the AppUtils dialogs: kind 1 closes the app's screens, kind 2 runs the given action. */
class ExitDialogClickListener(private val target: Any?, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> (target as Activity).finishAffinity()
            2 -> (target as ActionFunction?)?.invoke()
        }
    }
}
