package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.R
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The "please wait" dialog shown while an interstitial is on its way (tag "AdLoadingDialogTag");
 * the screen that shows it dismisses it.
 */
class SimpleDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext()).setMessage(R.string.please_wait).create()
    }
}
