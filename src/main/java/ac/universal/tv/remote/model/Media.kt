/*
 * Holds one media item's metadata as a value that Java serialization can write.
 */
package ac.universal.tv.remote.model

import java.io.Serializable

/**
 * isTicked is the only var, and data-class equals and hashCode include it, so toggling it changes
 * equality.
 */
data class Media(
    val id: Long,
    val dateModified: String,
    val dateTaken: Long,
    val contentUri: String,
    val albumName: String?,
    val mediaSize: String,
    val currentPath: String,
    val mediaName: String?,
    val videoDuration: Long,
    val height: Int,
    val width: Int,
    val mediaType: String,
    val youTubeUrl: String? = null,
    var isTicked: Boolean = false
) : Serializable
