package app.runnables

import android.view.View
import com.bradetro.line.adsmanager.aoa.base.BaseAdManager
import functions.ActionFunction

/**
 * A deferred action; kind picks what it does with target: 0 shows the view, 3 calls the callback
 * when there is one, 22 shows the app-open ad or else loads one.
 * Kinds whose callers are not in the build yet do nothing.
 */
class CallbackRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as View).visibility = View.VISIBLE
            3 -> (target as ActionFunction?)?.invoke()
            22 -> (target as BaseAdManager).let { if (!it.showAdIfAvailable()) it.loadAdIfNeeded() }
        }
    }
}
