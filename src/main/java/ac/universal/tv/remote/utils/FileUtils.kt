/*
 * Copies the content behind a uri into a file in the app's filesDir, named after the provider's
 * display name. The work runs on the IO dispatcher. nameAndSize queries the provider for the name
 * and size, and the name is cleaned and split to create a temp file. That temp file is renamed to
 * the display name and filled from the input stream. The callback always runs on the main
 * dispatcher, with true, the file and the provider-reported size on success, or false on any
 * thrown failure.
 */
package ac.universal.tv.remote.utils

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref

object FileUtils {
    fun from(
        context: Context,
        uri: Uri,
        callBack: ((success: Boolean, file: File, fileSize: Long) -> Unit)?
    ) {
        CoroutineScope(Dispatchers.IO).async {
            var inputStream: InputStream? = null
            var out: FileOutputStream? = null
            runCatching {
                inputStream = context.contentResolver.openInputStream(uri)
                val fileNameSize = Ref.ObjectRef<Pair<String, Long>>()
                fileNameSize.element = context.nameAndSize(uri)
                // Taking only the last path segment strips any directories from the display name;
                // "." and ".." become empty so they fall back to "MyFile" below.
                val baseName = File(fileNameSize.element!!.first).name
                fileNameSize.element = Pair(
                    if (baseName == "." || baseName == "..") "" else baseName,
                    fileNameSize.element!!.second
                )
                if (fileNameSize.element!!.first.isEmpty()||fileNameSize.element!!.first.equals(null)) {
                    val fName = "MyFile"
                    fileNameSize.element = Pair(fName, fileNameSize.element!!.second)
                }
                var name = fileNameSize.element!!.first
                var attachment = ""
                // The split is at the first dot, so "a.tar.gz" gives name "a" and extension
                // ".tar.gz".
                val index = name.indexOf(".")
                if (index != -1) {
                    attachment = name.substring(index)
                    name = name.substring(0, index)
                }
                val splitName = arrayOf(name, attachment)

                // Check the length of the first string in splitName
                if (splitName[0].length < 3) {
                    // If the length is less than 3, concatenate "Ext"
                    splitName[0] = splitName[0] + "Ext"
                }
                val tempFile = Ref.ObjectRef<File>()
                tempFile.element = File.createTempFile(splitName[0], splitName[1], context.filesDir)
                val fName = fileNameSize.element!!.first
                val file = File(tempFile.element!!.parent, fName)
                // The temp name carries generated digits, so it usually differs from the display
                // name; an existing file with that name is deleted first so the rename can take
                // its place.
                if (file != tempFile.element) {
                    if (file.exists()) {
                        file.delete()
                    }
                    tempFile.element!!.renameTo(file)
                }
                tempFile.element = file
                // Deletion is only registered for JVM exit; the file stays usable until then.
                tempFile.element!!.deleteOnExit()
                try {
                    out = FileOutputStream(tempFile.element)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                if (inputStream != null) {
                    val bufferSize = 8 * 1024
                    val bytes = ByteArray(bufferSize)
                    while (true) {
                        val read: Int = inputStream.read(bytes)
                        if (-1 == read) {
                            break
                        }
                        out!!.write(bytes, 0, read)
                    }
                    inputStream.close()
                }
                out?.close()
                // The reported size comes from the provider's SIZE column, not from the bytes
                // copied, so it is 0 when the provider gave none.
                launch(Dispatchers.Main) {
                    tempFile.element?.let {
                        callBack?.invoke(true, it, fileNameSize.element!!.second)
                    }
                }
            }.onFailure {
                // Each close is wrapped separately so one failing close cannot stop the other or
                // the failure callback.
                runCatching { inputStream?.close() }
                runCatching { out?.close() }
                launch(Dispatchers.Main) {
                    callBack?.invoke(false,
                        File(""),
                        0)
                }
            }
        }
    }

    /** The uri's display name and size from its content provider; empty and 0 when it has none. */
    private fun Context.nameAndSize(uri: Uri): Pair<String, Long> =
        contentResolver.query(uri, null, null, null, null)?.use {
            if (!it.moveToFirst()) return@use null
            val name = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val size = it.getColumnIndex(OpenableColumns.SIZE)
            // getColumnIndex returns -1 for an absent column, hence the >= 0 checks before
            // reading.
            Pair(if (name >= 0) it.getString(name) ?: "" else "", if (size >= 0) it.getLong(size) else 0L)
        } ?: Pair("", 0L)
}
