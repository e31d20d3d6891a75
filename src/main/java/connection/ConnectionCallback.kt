package connection

/** Told by the pairing dialogs when the user disconnects the TV, and when a connection is made. */
interface ConnectionCallback {
    fun onDisconnectTV() {}
    fun connected() {}
}
