package ac.universal.tv.remote.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ResponsiveDialogFragment
import app.binding.ViewBindingFactory
import app.binding2.FrameTwoTextAltBinding
import connection.ConnectionCallback

/**
 * Asks before disconnecting (tag "DeviceDisconnectDialogTag"). The title disconnects: through
 * onDisconnect when one is given (the cast device), else by telling sessionCallbacks the TV is
 * disconnected. The subtitle cancels. isCasting says which device the dialog is about.
 */
class PairingDialog(
    private val onDisconnect: (() -> Any?)? = null,
    val isCasting: Boolean = false
) : ResponsiveDialogFragment() {
    var sessionCallbacks: ConnectionCallback? = null
    var adapter: ConnectionCallback? = null

    private val binding by lazy { ViewBindingFactory(this, 3).invoke() as FrameTwoTextAltBinding }

    // A restored copy has lost its disconnect action and callbacks.
    override val closesWhenRestored = true

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        instance = this
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.titleText.setOnClickListener {
            if (onDisconnect != null) onDisconnect.invoke() else (sessionCallbacks ?: adapter)?.onDisconnectTV()
            dismissAllowingStateLoss()
        }
        binding.subtitleText.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (instance === this) instance = null
    }

    companion object {
        /** The dialog on screen, if any. */
        var instance: PairingDialog? = null
    }
}
