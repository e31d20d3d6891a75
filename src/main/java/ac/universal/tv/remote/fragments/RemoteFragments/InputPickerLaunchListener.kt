/*
 * Launch callback whose success path builds an EmptyConfig from true, 200 and "InputPickerShowing"
 * without keeping it; onError is empty, so a failed launch does nothing here.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.utils.EmptyConfig
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession

class InputPickerLaunchListener(val fragment: LGRemoteFragment) : Launcher.AppLaunchListener {
    override fun onSuccess(launchSession: LaunchSession) {
        EmptyConfig(true, 200, "InputPickerShowing")
    }

    override fun onError(error: ServiceCommandError) {}
}
