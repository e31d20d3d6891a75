package roku

/**
 * The Roku's power state as /query/device-info reports it in power-mode ("PowerOn", "Ready", ...).
 */
data class Power(val mode: String?)
