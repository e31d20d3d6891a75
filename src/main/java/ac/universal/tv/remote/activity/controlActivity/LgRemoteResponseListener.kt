/*
 * Response callback for LG TV commands, with behaviour chosen by the action code. Code 0 is a
 * stop: a success clears both shared BaseRemoteActivity flags, and an error is dropped. Any other
 * code only logs the result.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.utils.EmptyConfig
import app.ui.remote.BaseRemoteActivity
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import logging.AppLogger

class LgRemoteResponseListener(val action: Int) : ResponseListener<Any> {
    override fun onError(error: ServiceCommandError?) {
        when(action){
                // Errors for a stop are dropped without logging, so the flags stay as they were.
                0 -> {
                }
            else -> {
                    AppLogger.debug("LG TV Remote LGRemoteFragment btnOk onError:$error")
                }

            }
    }

    override fun onSuccess(`object`: Any?) {
        when(action){
            0 -> {
                EmptyConfig(true, 200, "MediaStop")
                // These two writes undo what the image launch listeners set on a successful
                // launch.
                BaseRemoteActivity.isPlayerReady = false
                BaseRemoteActivity.isInterstitialShown = false
            }
            else -> {
                AppLogger.debug("LG TV Remote LGRemoteFragment btnOk onSuccess : " + `object`)
            }
        }
    }

}
