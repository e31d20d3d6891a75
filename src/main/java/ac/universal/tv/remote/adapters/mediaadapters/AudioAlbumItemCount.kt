package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.model.AudioModel
import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The count is queried on Dispatchers.IO, and the text is set after returning to the caller's
 * context.
 */
internal suspend fun AudioAlbumHolder.showAlbumMediaCount(
    adapter: AudioAlbumAdapter,
    audio: AudioModel
) {

    val count = withContext(Dispatchers.IO) {
        countAlbumMedia(
            adapter.context,
            audio
        )
    }

    // For example, 12 matching rows give "12 Media". The same string is passed for highlighting.
    val string = "$count Media"
    detailText.text = string
    AudioAlbumAdapter.highlightMatch(adapter, detailText, string)

}

private fun countAlbumMedia(context: Context?, audio: AudioModel): Int {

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
        // use closes the cursor. A null context, resolver or cursor gives 0, and so does any
        // exception, so failures also show "0 Media".
        query?.use { it.count } ?: 0
    } catch (e: Exception) {
        0
    }
}
