package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.model.AudioModel
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import media.AudioCursorMapper

/** The phone's songs of one album or artist, for the album and artist rows' song count and length. */
class AudioUtil(private val context: Context) {

    fun getAudiosByAlbum(album: String): ArrayList<AudioModel> {
        val songs = ArrayList<AudioModel>()
        com.bumptech.glide.f_2.a0(
            context,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            "${MediaStore.Audio.Media.ALBUM} = ?",
            arrayOf(album),
            null,
            AudioCursorMapper(Uri.parse("content://media/external/audio/albumart"), songs, 1)
        )
        return songs
    }

    fun getAudiosByArtist(artist: String): ArrayList<AudioModel> {
        val songs = ArrayList<AudioModel>()
        com.bumptech.glide.f_2.a0(
            context,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            "${MediaStore.Audio.Media.ARTIST} = ?",
            arrayOf(artist),
            null,
            AudioCursorMapper(Uri.parse("content://media/external/audio/albumart"), songs, 1)
        )
        return songs
    }
}

/** A length in seconds as m:ss, or h:mm:ss from an hour on: 420 gives "7:00". */
fun formatTotalDuration(totalSeconds: Int): String {
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds) else String.format("%d:%02d", minutes, seconds)
}
