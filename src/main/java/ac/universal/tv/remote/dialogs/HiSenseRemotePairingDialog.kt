/*
 * A non-cancelable dialog where the user types a HiSense pairing code. Its view comes from a
 * lazily built InputDialogBinding. onViewCreated wires the field's editor action, the title and
 * subtitle clicks and a text watcher to helper objects that receive this dialog and, for the
 * clicks, the input manager. startHiSensePairing reads the trimmed field text, passes it to the
 * callback given at construction and then dismisses the dialog.
 */
package ac.universal.tv.remote.dialogs

import app.binding.ResponsiveDialogFragment
import app.binding.ViewBindingFactory
import functions.ResultCallback
import app.text.MultiModeTextWatcher
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.binding2.InputDialogBinding
import kotlinx.coroutines.launch

/** Hands the typed code to the dialog's callback (SearchActivity authorizes with it), then closes the dialog. */
internal suspend fun startHiSensePairing(hiSenseRemotePairingDialog: HiSenseRemotePairingDialog) {
    // With a null callback the code goes nowhere, but the dialog is still dismissed on the next
    // line.
    hiSenseRemotePairingDialog.callback?.invoke(hiSenseRemotePairingDialog.binding.inputField.text.toString().trim())
    dismissDialogAfterDelay(hiSenseRemotePairingDialog)
}

class HiSenseRemotePairingDialog(internal val callback: ResultCallback? = null) : ResponsiveDialogFragment() {
    companion object {}
    /**
     * Created on first access, from onCreateView, and then reused for the rest of this fragment
     * instance's life.
     */
    val binding by lazy { ViewBindingFactory(this, 5).invoke() as InputDialogBinding }

    // A restored copy has lost the callback that authorizes the code.
    override val closesWhenRestored = true

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so back presses and outside taps are blocked from here on.
        val dialog: Dialog? = getDialog()
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        reflect.ViewHelpers.disable(binding.subtitleView)

        val context: Context? = getContext()
        // Assumes an attached context; with a null context the non-null cast throws.
        val manager = context?.getSystemService("input_method") as InputMethodManager
        binding.inputField.requestFocus()
        binding.inputField.setOnEditorActionListener(EditorActionListener(this, 0))
        binding.subtitleView.setOnClickListener(DialogClickListener(0, this, manager))
        viewLifecycleOwner.lifecycleScope.launch {
            startPairingSetup(manager)
        }
        // Mode 1 of the shared watcher; the LG dialog uses mode 2 with the same class.
        binding.inputField.addTextChangedListener(MultiModeTextWatcher(this, 1))
        binding.titleView.setOnClickListener(DialogClickListener(manager, this))
    }
}

private suspend fun startPairingSetup(manager: InputMethodManager) {}
