package connection

/**
 * Told by the pairing dialogs when the user disconnects the TV, and when a connection is made.
 * Screens that have nothing to redraw for either keep these empty defaults.
 */
interface ConnectionCallback {
    fun onDisconnectTV() {}
    fun connected() {}
}
