package savedstate

/** The registry a saved-state restorer keeps for its providers. */
class RegistrarService
