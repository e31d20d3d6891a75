package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.R
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells the user the cast device is connected (tag "CastConnectedDialogTag"); the screen that
 * shows it hides it.
 */
class ConfirmationDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.tv_connected).create()
}
