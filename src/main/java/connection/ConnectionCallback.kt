package connection

/** Told by the pairing dialogs when the user disconnects the TV, and when a connection is made; a screen that does not react keeps the empty bodies. */
interface ConnectionCallback {
    fun onDisconnectTV() {}
    fun connected() {}
}
