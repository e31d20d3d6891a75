package ac.universal.tv.remote.widget

/**
 * ip is the only mutable field. Until it is set, no key is sent.
 */
data class Options(
    var ip: String? = null,
    val port: String = "55000",
    val path: String = "nrc/control_0"
)
