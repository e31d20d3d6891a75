/*
 * Launch callback that on success builds an EmptyConfig from true, 200 and "YoutubeLaunched"
 * without storing it; onError has an empty body, so failures pass silently.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.utils.EmptyConfig
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession

class YoutubeLaunchListener(val fragment: LGRemoteFragment) : Launcher.AppLaunchListener {
    override fun onSuccess(session: LaunchSession) {
        EmptyConfig(true, 200, "YoutubeLaunched")
    }

    override fun onError(error: ServiceCommandError) {}
}
