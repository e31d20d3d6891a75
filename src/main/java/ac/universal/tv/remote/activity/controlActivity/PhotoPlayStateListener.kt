/*
 * Ties the photo controller's controls to play-state replies from the TV. An error puts the
 * progress bar in front and disables the controller layout. A success hides the bar and enables
 * the layout again.
 */
package ac.universal.tv.remote.activity.controlActivity

import android.view.View
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import reflect.ViewHelpers

class PhotoPlayStateListener(val activity: PhotoControllerActivity) : MediaControl.PlayStateListener {
    override fun onError(error: ServiceCommandError) {
        // bringToFront draws the bar above the controller views that it sits among.
        activity.binding.progressBar.bringToFront()
        activity.binding.progressBar.visibility = View.VISIBLE
        ViewHelpers.disable(activity.binding.controllerLayout)

    }

    override fun onSuccess(playState: MediaControl.PlayStateStatus) {
        activity.binding.progressBar.visibility = View.GONE
        ViewHelpers.enable(activity.binding.controllerLayout)
    }

}
