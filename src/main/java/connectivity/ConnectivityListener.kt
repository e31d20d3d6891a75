package connectivity

/** Told whether the device is online each time connectivity changes. */
fun interface ConnectivityListener {
    fun onConnectionChanged(isConnected: Boolean)
}
