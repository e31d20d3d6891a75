/*
 * Samsung remote listener that keeps no state; it only logs each received message code with a
 * fixed prefix and each failure text.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.model.SamsungTVRemote
import app.media.MessageFormatter
import logging.AppLogger

class SearchMessageListener : SamsungTVRemote.SamsungTVRemoteListener {
    override fun onMessage(i: Int) {
        AppLogger.log(MessageFormatter.prefixed(i, "Search Activity onMessage Received:ZZZZ "))
    }

    override fun onFailure(message: String) {
        AppLogger.log("Search Activity onMessage Received:onFailure $message")
    }
}
