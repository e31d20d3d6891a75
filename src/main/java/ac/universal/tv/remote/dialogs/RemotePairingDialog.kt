/*
 * Non-cancelable dialog fragment for typing a pairing code; it picks up the application's
 * RemoteController in onCreate and wires its input field and title views to listeners built with a
 * kind number. The input field uppercases its text, and the keyboard is forced open shortly after
 * the view is created.
 */
package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.application.RemoteApplication
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.binding.ResponsiveDialogFragment
import app.binding2.InputDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.remote.RemoteController
import app.text.MultiModeTextWatcher

class RemotePairingDialog : ResponsiveDialogFragment() {

    /**
     * Inflated lazily once per fragment instance, so onCreateView returns this same view whenever
     * it runs.
     */
    val binding: InputDialogBinding by lazy { InputDialogBinding.inflate(layoutInflater) }
    var pairingManager: RemoteController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe casts leave pairingManager null when there is no context or the application is
        // not a RemoteApplication.
        pairingManager = (context?.applicationContext as? RemoteApplication)?.configHelper
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.rootView

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches cannot close the dialog, so only the wired listeners
        // end it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        reflect.ViewHelpers.disable(binding.subtitleView)
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // AllCaps uppercases letters as they are typed, so the code read from this field contains
        // no lowercase letters.
        binding.inputField.filters = arrayOf(InputFilter.AllCaps())
        binding.inputField.requestFocus()
        binding.inputField.setOnEditorActionListener(EditorActionListener(this, 1))
        binding.subtitleView.setOnClickListener(DialogButtonClickListener(this, inputMethodManager, 0))
        // The 300 ms wait runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before the keyboard is shown.
        viewLifecycleOwner.lifecycleScope.launch { delay(300); inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0) }

        binding.inputField.addTextChangedListener(MultiModeTextWatcher(this, 3))
        binding.titleView.setOnClickListener(DialogButtonClickListener(this, inputMethodManager, 1))
    }

    companion object {}
}
