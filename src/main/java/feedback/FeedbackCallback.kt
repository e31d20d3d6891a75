package feedback

import functions.ActionFunction

/**
 * An interstitial's follow-up: kind 1 (app, onShow) runs onShow once the ad is dismissed,
 * kind 2 (onLoaded, onFailed) runs onFailed when it fails to load.
 */
class FeedbackCallback(val kind: Int, val first: Any?, val second: Any?) : ActionFunction {
    override fun invoke(): Any? = when (kind) {
        1, 2 -> (second as ActionFunction?)?.invoke()
        else -> null
    }
}
