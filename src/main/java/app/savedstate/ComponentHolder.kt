package app.savedstate

import savedstate.SavedStateRestorer

/** Holds a component's saved-state restorer. */
class ComponentHolder(val restorer: SavedStateRestorer)
