/*
 * Holds the title, artist, path and cover-art text of one queue entry.
 */
package ac.universal.tv.remote.model

data class QueueList(
    val title: String,
    val artist: String,
    val path: String,
    val coverArt: String
)
