/*
 * Connection target by host and port; token and paired start null and false.
 */
package ac.universal.tv.remote.model

data class Config (
    val host: String,
    val port: Int,
    val name: String,
    var token: String? = null,
    var paired: Boolean = false
)
