package clicks

import android.content.DialogInterface

/** Negative button of the AppUtils dialogs: closes the dialog. */
class CancelDialogClickListener(kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
