package app.savedstate

import androidx.savedstate.SavedStateRegistryOwner

/** A component (activity, fragment) that owns a lifecycle and a saved-state registry. */
interface ComponentOwner : SavedStateRegistryOwner
