package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * A [StateProvider] registered under the restarter key that saves the names
 * of the classes to restore.
 */
internal class RestarterSavedStateProvider(
    registry: StateRegistry
) : StateProvider {
    val classesToRestore = mutableSetOf<String>()

    init {
        // Registration happens on construction, under the restarter key.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        val emptyMap = emptyMap<String, Any?>()
        // Starts from an empty bundle, so only the class list is saved.
        val bundle = bundleOf(*(emptyMap.map { (k, v) -> k to v }.toTypedArray()))
        bundle.putStringArrayList(
            "classes_to_restore",
            ArrayList(classesToRestore.toList())
        )
        return bundle
    }
}
