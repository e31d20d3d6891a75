package startup

import ac.universal.tv.remote.application.RemoteApplication
import functions.ActionFunction

/** Runs when the application's interstitial is shown; kind 1 is the click-base ad, which can show only once, so it is dropped and the next screen loads a new one. */
class StartupCallback(private val app: RemoteApplication, private val kind: Int) : ActionFunction {
    override fun invoke(): Any? {
        if (kind == 1) app.exitInterAd = null
        return Unit
    }
}
