package androidx.datastore.preferences.protobuf

import ac.universal.tv.remote.model.Media
import android.content.Context
import android.provider.MediaStore
import media.CursorCallback

/**
 * The phone's photos ("images") or videos ("videos"), newest first: each MediaStore row is read by
 * CursorCallback kind 0, which keeps the visible, non-empty files of that kind; then done gets the list.
 */
fun W0_2.u(context: Context, type: String, done: (ArrayList<Media>) -> Unit) {
    val list = ArrayList<Media>()
    com.bumptech.glide.f_2.a0(
        context,
        MediaStore.Files.getContentUri("external"),
        null,
        "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE ?",
        arrayOf(if (type == "images") "image/%" else "video/%"),
        "${MediaStore.MediaColumns.DATE_MODIFIED} DESC",
        CursorCallback(0, type, list)
    )
    done(list)
}
