package app.savedstate

import androidx.savedstate.SavedStateRegistry

/** Gives the state to save under its key in a saved-state registry. */
fun interface StateProvider : SavedStateRegistry.SavedStateProvider
