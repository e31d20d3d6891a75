/*
 * Maps the current row of a MediaStore audio cursor to an AudioModel and appends it to the given
 * list, returning Unit, so it can be run once per row. Both mode branches read the same columns
 * and build the same model, differing only in the order of some steps. baseUri is the base to
 * which each row's album id is appended to form an artwork link.
 */
package media

import ac.universal.tv.remote.model.AudioModel
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import functions.ResultCallback
import com.bumptech.glide.f_2
import logging.AppLogger
import java.io.File

/**
 * audioModels is only written to here, which is why it accepts any supertype of AudioModel.
 */
class AudioCursorMapper(val baseUri: Uri, val audioModels: ArrayList<in AudioModel>, val mode: Int) :
    ResultCallback {
    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0  -> {
                val cursor: Cursor = o as Cursor

                val _id = f_2.E(cursor, "_id")
                val title = f_2.L(cursor, "title")
                // The duration value is divided by 1000 and the track value reduced modulo 1000:
                // 215000 becomes 215, and track 2005 becomes 5.
                val duration = f_2.D(cursor, "duration") / 1000
                val trackNumber = f_2.D(cursor, "track") % 1000
                val data = f_2.L(cursor, "_data")
                // A missing artist falls back to MediaStore's unknown marker, while title, data
                // and album must be present or the !! below throws.
                val artist = f_2.L(cursor, MediaStore.Audio.AudioColumns.ARTIST) ?: MediaStore.UNKNOWN_STRING
                val album = f_2.L(cursor, MediaStore.Audio.AudioColumns.ALBUM)
                val albumId = f_2.E(cursor, MediaStore.Audio.AudioColumns.ALBUM_ID)
                // For album id 42 this is baseUri with /42 appended.
                val artworkUri = ContentUris.withAppendedId(baseUri, albumId).toString()

                // On API 29 and later only the bucket display name is used as the folder name;
                // below 29 the folder is the parent path of the file, so /storage/Music/a.mp3
                // gives /storage/Music.
                val folder = if (Build.VERSION.SDK_INT >= 29) {
                    AppLogger.composite.error("Greater Than Q")
                } else {
                    File(data).parent
                }
                // The date column is scaled by 1000 before f_2.t, and a null result becomes
                // "unknown date".
                val dateModified = f_2.t(
                    f_2.E(cursor, MediaStore.MediaColumns.DATE_MODIFIED) * 1000
                ) ?: "unknown date"

                val folderName = if (Build.VERSION.SDK_INT >= 29) {
                    f_2.L(cursor, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                        ?: MediaStore.UNKNOWN_STRING
                } else {
                    // A file with no parent directory leaves folder null, and toString then yields
                    // the text "null".
                    folder.toString()
                }

                // Fields this mapper has no source for are passed as 0.
                val audioModel = AudioModel(
                    0,
                    _id,
                    title!!,
                    artist,
                    data!!,
                    duration,
                    album!!,
                    albumId,
                    artworkUri,
                    0,
                    trackNumber,
                    0,
                    folderName,
                    0,
                    dateModified
                )

                audioModels.add(audioModel)
                Unit
            }
            else -> {
                val cursor: Cursor = o as Cursor

                val _id = f_2.E(cursor, "_id")
                val title = f_2.L(cursor, "title")
                val duration = f_2.D(cursor, "duration") / 1000
                val trackNumber = f_2.D(cursor, "track") % 1000
                val data = f_2.L(cursor, "_data")
                val artist = f_2.L(cursor, MediaStore.Audio.AudioColumns.ARTIST) ?: MediaStore.UNKNOWN_STRING
                val album = f_2.L(cursor, MediaStore.Audio.AudioColumns.ALBUM)
                val albumId = f_2.E(cursor, MediaStore.Audio.AudioColumns.ALBUM_ID)

                val folder = if (Build.VERSION.SDK_INT >= 29) {
                    AppLogger.composite.error("Greater Than Q")
                } else {
                    File(data).parent
                }

                val folderName = if (Build.VERSION.SDK_INT >= 29) {
                    f_2.L(cursor, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                        ?: MediaStore.UNKNOWN_STRING
                } else {
                    folder.toString()
                }

                val artworkUri = ContentUris.withAppendedId(baseUri, albumId).toString()

                val dateModified = f_2.t(
                    f_2.E(cursor, MediaStore.MediaColumns.DATE_MODIFIED) * 1000
                ) ?: "unknown date"

                val audioModel = AudioModel(
                    0,
                    _id,
                    title!!,
                    artist,
                    data!!,
                    duration,
                    album!!,
                    albumId,
                    artworkUri,
                    0,
                    trackNumber,
                    0,
                    folderName,
                    0,
                    dateModified
                )

                audioModels.add(audioModel)
                Unit
            }
        }
    }
}
