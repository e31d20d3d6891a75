/*
 * Serializable metadata for one audio track, with a mutable isTicked flag that starts false.
 */
package ac.universal.tv.remote.model

import java.io.Serializable

/**
 * isTicked is a constructor property, so toggling it changes equals and hashCode.
 */
data class AudioModel(
    val i: Int,
    val id: Long, val title: String,val artist: String, val path: String,
    val duration: Int, val album: String,
    val albumId: Long,
    val coverArt: String,
    val i1: Int,
    val trackId: Int,
    val i2: Int,
    val folderName: String,
    val i3: Int,
    val dateModified: String,
    var isTicked: Boolean = false ): Serializable
