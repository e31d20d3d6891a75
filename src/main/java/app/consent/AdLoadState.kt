package app.consent

/** Where the consent request stands: Initial, then Loaded with a form or Failed. */
sealed interface AdLoadState {
    data object Initial : AdLoadState
}
