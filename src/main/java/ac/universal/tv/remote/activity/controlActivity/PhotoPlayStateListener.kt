package ac.universal.tv.remote.activity.controlActivity

import android.view.View
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import reflect.v_2

class PhotoPlayStateListener(val activity: PhotoControllerActivity) : MediaControl.PlayStateListener {
    /**
     * On error, the progress bar is raised above the controller and shown. Any successful play
     * state hides it again.
     */
    override fun onError(error: ServiceCommandError) {
        activity.binding.progressBar.bringToFront()
        activity.binding.progressBar.visibility = View.VISIBLE
        v_2.k(activity.binding.controllerLayout)

    }

    override fun onSuccess(playState: MediaControl.PlayStateStatus) {
        activity.binding.progressBar.visibility = View.GONE
        v_2.l(activity.binding.controllerLayout)
    }

}
