/*
 * Reports an app launch result only by logging through AppLogger: an error line carrying the
 * service error's message on failure, and a fixed info line on success, with nothing else reacting
 * to the outcome.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import text.StringUtils
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import logging.AppLogger

class Hdmi1LaunchListener : Launcher.AppLaunchListener {
    override fun onError(error: ServiceCommandError) {
        AppLogger.logger.error(StringUtils.concat("LG TV Remote LGRemoteFragment Error: ", error.message))
    }

    override fun onSuccess(launchSession: LaunchSession) {
        AppLogger.logger.info("LG TV Remote LGRemoteFragment Launched HDMI1 successfully")
    }
}
