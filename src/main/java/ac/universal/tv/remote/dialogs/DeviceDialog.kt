package ac.universal.tv.remote.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ResponsiveDialogFragment
import app.binding.ViewBindingFactory
import app.binding2.FrameTwoTextBinding

/**
 * The device dialog (dialog_device), bound by ViewBindingFactory 2 from the same two text ids as
 * PairingDialog's layout.
 */
class DeviceDialog : ResponsiveDialogFragment() {
    private val binding by lazy { ViewBindingFactory(this, 2).invoke() as FrameTwoTextBinding }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View = binding.root
}
