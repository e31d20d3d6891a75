/*
 * Builds a ComponentHolder around a SavedStateRestorer. The restorer's lambda creates and invokes
 * a LazyInitializer for the same owner only when the restorer calls it.
 */
package app.savedstate

import savedstate.SavedStateRestorer
import ui.clicks.LazyInitializer

internal class ProviderFactory private constructor() {

    companion object {

        /**
         * Creates a [ComponentHolder] backed by a [SavedStateRestorer] for [owner].
         */
        fun create(owner: ComponentOwner): ComponentHolder {
            val restorer = SavedStateRestorer(owner) {
                LazyInitializer(owner, 3).invoke()
            }
            return ComponentHolder(restorer)
        }
    }
}
