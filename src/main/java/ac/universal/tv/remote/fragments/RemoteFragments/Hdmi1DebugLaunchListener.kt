/*
 * Reports an app launch result only by logging through AppLogger. onError joins a fixed prefix
 * with the error's message, and onSuccess writes a fixed info line; the 22 in both texts sets them
 * apart from Hdmi1LaunchListener's lines.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import text.StringUtils
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import logging.AppLogger

class Hdmi1DebugLaunchListener : Launcher.AppLaunchListener {
    override fun onError(error: ServiceCommandError) {
        AppLogger.logger.error(StringUtils.concat("LG TV Remote LGRemoteFragment Error:22 ", error.message))
    }

    override fun onSuccess(launchSession: LaunchSession) {
        AppLogger.logger.info("LG TV Remote LGRemoteFragment Launched HDMI1 successfully 22")
    }
}
