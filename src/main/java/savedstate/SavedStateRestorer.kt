/*
 * Tracks saved-state restoration for a ComponentOwner through a registry, flags, the restored
 * Bundle and components stored by key. performAttach must run exactly once, during INITIALIZED,
 * before a RestoreObserver can be registered.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.savedstate.ComponentOwner

class SavedStateRestorer(
    val owner: ComponentOwner,
    val onAttach: () -> Unit = {}
) {
    val registry = RegistrarService()
    var restored = false
    var attached = false
    var restoredState: Bundle? = null
    // LinkedHashMap keeps the order in which components were inserted.
    val components = LinkedHashMap<String, Any?>()

    var savedStateEnabled = true

    /**
     * Runs [onAttach] and registers the restore observer; allowed once, while the owner is
     * still in its initialization stage.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!this.attached) { "SavedStateRegistry was already attached." }
        onAttach.invoke()
        lifecycle.addObserver(RestoreObserver(this))
        // attached is set only after onAttach and the observer succeed, so if onAttach throws, the
        // restorer is left unattached.
        attached = true
    }

    companion object {
        const val RESTORE_VERSION = 0
    }
}
