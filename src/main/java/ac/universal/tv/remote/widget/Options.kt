package ac.universal.tv.remote.widget

/**
 * ipAddress is the only mutable field. Until it is set, no key is sent.
 */
data class Options(
    var ipAddress: String? = null,
    val port: String = "55000",
    val path: String = "nrc/control_0"
)
