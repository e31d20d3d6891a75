/*
 * Shows a small panel with a progress bar and two clickable areas over either a
 * ScreenMirroringActivity or an ExternalActivity. The progress bar is visible only while the
 * application holds no backPressedInterAd. Both clicks go to DialogButtonListener, with action
 * code 0 for the content area and 1 for the action button. Whatever closes the dialog, onDismiss
 * resumes the host by setting enabled on ScreenMirroringActivity or playWhenReady on
 * ExternalActivity.
 */
package ac.universal.tv.remote.dialogs

import app.binding.ViewBindingFactory
import ac.universal.tv.remote.activity.controlActivity.ExternalActivity
import ac.universal.tv.remote.activity.screenmirroring.ScreenMirroringActivity
import ac.universal.tv.remote.application.RemoteApplication
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ResponsiveDialogFragment
import app.binding2.FrameButtonProgressBinding

class ContentLoadingDialog : ResponsiveDialogFragment() {

    /**
     * Built on first access, so the read in onCreateView creates it and onViewCreated reuses the
     * same instance.
     */
    private val binding by lazy {
        ViewBindingFactory(this, 9).invoke() as FrameButtonProgressBinding
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    /**
     * Runs on every dismissal, including the one DialogButtonListener performs, so the host is
     * resumed whichever way the dialog closes; other host types are left unchanged.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity is ScreenMirroringActivity) {
            val smActivity = (activity as? ScreenMirroringActivity)
            smActivity?.enabled = true

        }
        else if (activity is ExternalActivity) {
            val externalActivity = (activity as? ExternalActivity)
            externalActivity?.playWhenReady = true

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires an attached activity whose application is RemoteApplication; INVISIBLE hides
        // the spinner but keeps its layout space.
        binding.progressBar.visibility = if ((activity?.applicationContext as RemoteApplication)
                .backPressedInterAd == null
        ) View.VISIBLE else View.INVISIBLE
        binding.contentLayout.setOnClickListener(DialogButtonListener(this, 0))
        binding.actionButton.setOnClickListener(DialogButtonListener(this, 1))

    }



}
