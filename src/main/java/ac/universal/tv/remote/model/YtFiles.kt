/*
 * Holds one media entry as three strings: its URL, format and resolution.
 */
package ac.universal.tv.remote.model

data class YtFiles(
    val url: String,
    val format: String,
    val resolution: String,
)
