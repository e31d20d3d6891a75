/*
 * An app-launch callback that ignores errors; on success it builds an EmptyConfig from true, 200
 * and "InputPickerShowing" and does nothing more here.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.utils.EmptyConfig
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession

class InputPickerLaunchListener(private val owner: LgTvRemoteFragment) :
  Launcher.AppLaunchListener {
  override fun onError(error: ServiceCommandError) {}
  override fun onSuccess(launchSession: LaunchSession) {
    EmptyConfig(
      true,
      200, "InputPickerShowing")
  }
}
