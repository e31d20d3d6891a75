package common

import functions.ActionFunction
import logging.AppLogger

/** RemoteActivity's click-base interstitial results: kind 13 when it loaded, 14 when it failed; each is logged. */
class AdLoadCallback(private val kind: Int) : ActionFunction {
    override fun invoke(): Any? {
        AppLogger.log(if (kind == 13) "Click Base ad loaded" else "Click Base ad failed to load")
        return Unit
    }
}
