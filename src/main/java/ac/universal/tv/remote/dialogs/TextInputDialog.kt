package ac.universal.tv.remote.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ResponsiveDialogFragment
import app.binding2.InputDialogBinding
import app.casting.cymeren.MultiTypeHandler
import app.remote2.RemoteState
import app.text.MultiModeTextWatcher
import keys.KeyEventSender

/**
 * The Roku keyboard dialog: every edit of the field is mirrored to the TV as ECP keypresses
 * (MultiModeTextWatcher 4, measured against lastText); both buttons close it.
 */
class TextInputDialog : ResponsiveDialogFragment() {
    val binding by lazy { InputDialogBinding.inflate(layoutInflater) }
    var lastText = ""
    val serviceLazy = lazy { RemoteState.getInstance(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View = binding.rootView

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.inputField.requestFocus()
        binding.inputField.addTextChangedListener(MultiModeTextWatcher(this, 4))
        binding.titleView.setOnClickListener(DismissClickListener(this, 0))
        binding.subtitleView.setOnClickListener(DismissClickListener(this, 1))
    }

    /** Types text on the Roku as one ECP literal keypress. */
    fun sendText(text: String) {
        KeyEventSender(serviceLazy.value.deviceUrl?.url, "Lit_$text").sendAsync(MultiTypeHandler(18))
    }
}
