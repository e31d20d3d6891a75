package app.savedstate

import androidx.savedstate.SavedStateRegistry

/** The registry saved-state providers register with: androidx.savedstate's. */
typealias StateRegistry = SavedStateRegistry
