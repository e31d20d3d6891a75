package status

/** The connection status a remote screen last reported; 1 when it found the TV connected. */
object ConnectionStatus {
    var current = 0

    fun setStatus(value: Int) {
        current = value
    }
}
