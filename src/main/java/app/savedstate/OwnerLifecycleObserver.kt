/*
 * Recreates saved components once the owner is created. On the first lifecycle event it removes
 * itself, consumes the bundle the registry restored under the Restarter key, and builds each
 * listed class through its no-argument constructor before handing the owner to onRecreated.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * On the owner's ON_CREATE, recreates the components saved under "androidx.savedstate.Restarter":
 * each class named there is instantiated and told it was recreated.
 */
class OwnerLifecycleObserver(private val owner: ComponentOwner) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any other first event fails, so the observer must be added before the owner reaches
        // ON_CREATE.
        if (event != Lifecycle.Event.ON_CREATE) {
            throw AssertionError("Next event must be ON_CREATE")
        }
        source.lifecycle.removeObserver(this)
        // Null when nothing was saved under the key; then nothing is recreated.
        val bundle = owner.savedStateRegistry.consumeRestoredStateForKey("androidx.savedstate.Restarter") ?: return
        val classes = bundle.getStringArrayList("classes_to_restore")
            ?: throw IllegalStateException("Bundle with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\"")
        for (className in classes) {
            // asSubclass throws ClassCastException for a listed class that is not AutoRecreated.
            val recreated = Class.forName(className, false, OwnerLifecycleObserver::class.java.classLoader)
                .asSubclass(SavedStateRegistry.AutoRecreated::class.java)
            val constructor = recreated.getDeclaredConstructor()
            constructor.isAccessible = true
            constructor.newInstance().onRecreated(owner)
        }
    }
}
