/*
 * A non-cancelable dialog for typing the key that pairs an LG TV, reached through the
 * ConnectableDevice given at construction. It shares the input layout with the HiSense dialog.
 * Title clicks cancel pairing through PairingClickListener kind 0. Subtitle clicks send the key
 * through kind 1. A SoftInputToggler runs 200 ms after the view is created.
 */
package ac.universal.tv.remote.dialogs

import app.binding.ResponsiveDialogFragment
import app.binding.ViewBindingFactory
import app.text.MultiModeTextWatcher
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.connectsdk.device.ConnectableDevice
import app.binding2.InputDialogBinding

class LGRemotePairingDialog(internal val mTV: ConnectableDevice? = null) : ResponsiveDialogFragment() {
    companion object {}
    /**
     * Internal so that PairingClickListener can read and mark the input field.
     */
    internal val binding by lazy { ViewBindingFactory(this, 6).invoke() as InputDialogBinding }

    // A restored copy has lost the TV it pairs.
    override val closesWhenRestored = true

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        reflect.ViewHelpers.disable(binding.subtitleView)

        val context: Context? = getContext()
        // Assumes an attached context; a null context makes the non-null cast throw.
        val manager = context?.getSystemService("input_method") as InputMethodManager
        binding.inputField.requestFocus()
        binding.subtitleView.setOnClickListener(PairingClickListener(this, manager, 1))
        binding.titleView.setOnClickListener(PairingClickListener(this, manager, 0))
        // Posted on the main looper, so it runs 200 ms after onViewCreated returns, once the field
        // has requested focus.
        Handler(Looper.getMainLooper()).postDelayed(SoftInputToggler(manager,  0), 200)
        binding.inputField.addTextChangedListener(MultiModeTextWatcher(this, 2))
    }
}
