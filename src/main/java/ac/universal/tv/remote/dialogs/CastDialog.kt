package ac.universal.tv.remote.dialogs

import ac.universal.tv.remote.fragments.navigationfragments.NavigationFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ResponsiveDialogFragment
import app.binding.ViewBindingFactory
import app.binding2.FrameTextBinding

/**
 * Explains why the navigation page asks for the media permission; a tap on the text asks for it.
 */
class CastDialog(private val fragment: NavigationFragment? = null) : ResponsiveDialogFragment() {
    private val binding by lazy { ViewBindingFactory(this, 4).invoke() as FrameTextBinding }

    // A restored copy has lost the page that asks for the permission.
    override val closesWhenRestored = true

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View = binding.root

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.titleText.setOnClickListener {
            fragment?.requestPermissionByVersion()
            dismissAllowingStateLoss()
        }
    }
}
