package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.model.AudioModel
import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the count on Dispatchers.IO, then sets and highlights the text on the caller's context.
 */
internal suspend fun AudioArtistHolder.showArtistMediaCount(
    adapter: AudioArtistAdapter,
    audio: AudioModel
) {

    val count = withContext(Dispatchers.IO) {
        countArtistMedia(adapter.context, audio)
    }

    // For example, 5 matching rows give "5 Media".
    val string = "$count Media"
    detailText.text = string
    AudioArtistAdapter.highlightMatch(adapter, detailText, string)
}

/**
 * Counts MediaStore audio rows whose ALBUM_ID equals audio.albumId.
 */
private fun countArtistMedia(context: Context?, audio: AudioModel): Int {
    // Construct a selection criteria
    val selection = "${MediaStore.Audio.Media.ALBUM_ID} = ?"

    // Create an array for the selection arguments
    val selectionArgs = arrayOf(audio.albumId.toString())

    // Create an array of columns to retrieve
    val projection = arrayOf(MediaStore.Audio.Media._ID)

    // Query the MediaStore to fetch the media items matching the selection criteria
    return try {
        val query = context?.contentResolver?.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )
        // use closes the cursor. Null context, resolver or cursor, or any exception, yields 0.
        query?.use { it.count } ?: 0
    } catch (e: Exception) {
        0
    }
}
