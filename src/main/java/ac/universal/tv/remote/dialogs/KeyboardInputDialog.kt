package ac.universal.tv.remote.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.binding.ResponsiveDialogFragment
import app.binding.ViewBindingFactory
import app.binding2.TextEditorBinding
import app.text.MultiModeTextWatcher

/**
 * The Samsung keyboard dialog (dialog_remote_input; SamsungRemoteCommand opens it as
 * RemoteInputDialog). The IME search action sends the trimmed text through EditorActionListener 2;
 * the send button, enabled while there is text (MultiModeTextWatcher 5), does the same and closes.
 */
class KeyboardInputDialog : ResponsiveDialogFragment() {
    val binding by lazy { ViewBindingFactory(this, 11).invoke() as TextEditorBinding }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View = binding.rootView

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        reflect.ViewHelpers.disable(binding.subtitleView)
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.inputField.requestFocus()
        binding.inputField.setOnEditorActionListener(EditorActionListener(this, 2))
        binding.inputField.addTextChangedListener(MultiModeTextWatcher(this, 5))
        binding.subtitleView.setOnClickListener {
            binding.inputField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            dismiss()
        }
        binding.titleView.setOnClickListener { dismiss() }
        // The keyboard is forced open 300 ms after the field has requested focus.
        handler.postDelayed(SoftInputToggler(inputMethodManager, 1), 300)
    }

    companion object {}
}

/** SamsungRemoteCommand's and ViewBindingFactory 11's name for the Samsung keyboard dialog. */
typealias RemoteInputDialog = KeyboardInputDialog
