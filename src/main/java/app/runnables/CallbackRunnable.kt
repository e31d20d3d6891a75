package app.runnables

import android.view.View
import androidx.fragment.app.DialogFragment
import com.bradetro.line.adsmanager.aoa.base.BaseAdManager
import functions.ActionFunction

/**
 * A deferred action; kind picks what it does with target: 0 shows the view, 3 calls the callback
 * when there is one, 12 dismisses the LG pairing dialog once its key is sent (if it is still added
 * and its state is not saved), 22 shows the app-open ad or else loads one. Kinds with no body here do nothing.
 */
class CallbackRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as View).visibility = View.VISIBLE
            3 -> (target as ActionFunction?)?.invoke()
            12 -> (target as DialogFragment).let { if (it.isAdded && !it.isStateSaved) it.dismissAllowingStateLoss() }
            22 -> (target as BaseAdManager).let { if (!it.showAdIfAvailable()) it.loadAdIfNeeded() }
        }
    }
}
