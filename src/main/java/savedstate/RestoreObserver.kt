package savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Allows saving state while the owner is started: on from ON_START, off from ON_STOP. */
class RestoreObserver(private val restorer: SavedStateRestorer) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            restorer.savedStateEnabled = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            restorer.savedStateEnabled = false
        }
    }
}
