package app.startup

import ac.universal.tv.remote.application.RemoteApplication

/** Runs when the app-open ad is dismissed; kind 0 loads the next one. */
class AppOpenLoadCallback(val app: RemoteApplication, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> app.appOpenAd?.loadAdIfNeeded()
        }
    }
}
