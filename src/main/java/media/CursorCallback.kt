/*
 * Acts as a callback whose behaviour and capture types are picked by kind. Kind 0 takes a cursor
 * positioned on a MediaStore file row, filters and formats it, and adds a Media entry to the list
 * in secondCapture when the mime type matches the media type named in firstCapture. Kind 1 takes a
 * history list, toggles the history section of the BrowserActivity in firstCapture, and refills
 * the MediaGridAdapter in secondCapture. Any other kind does nothing.
 */
package media

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.browsemedia.BrowserActivity
import ac.universal.tv.remote.activity.browsemedia.MenuRVModal
import ac.universal.tv.remote.model.HistoryModel
import ac.universal.tv.remote.model.Media
import app.browse.adapters.MediaGridAdapter
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import android.view.View
import functions.ResultCallback
import com.bumptech.glide.f_2
import logging.AppLogger
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

class CursorCallback(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : ResultCallback {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val mediaType = firstCapture as String
                val cursor = o as Cursor

                try {
                    // Rows without a mime type are skipped; the type is lowercased so the image
                    // and video checks below ignore case.
                    val mimeType = f_2.L(cursor,MediaStore.Files.FileColumns.MIME_TYPE)?:return Unit
                    val loweredMimeType = mimeType.lowercase(Locale.getDefault())
                    val filePath = f_2.L(cursor,MediaStore.MediaColumns.DATA)
                    // When there is no display name, the name is taken from the file path through
                    // f_2.B, which needs the path to be non-null.
                    val fileName = f_2.L(cursor,MediaStore.MediaColumns.DISPLAY_NAME) ?: f_2.B(filePath!!)
                    val bucketName = f_2.L(cursor,MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                    val duration = f_2.E(cursor,MediaStore.MediaColumns.DURATION)

                    // Skip hidden files and anything inside hidden folders.
                    if (fileName.startsWith(".") || filePath!!.contains("/.")) return Unit

                    val size = f_2.E(cursor, MediaStore.MediaColumns.SIZE)
                    // Empty files are skipped, so the size label below is only built for a
                    // positive size.
                    if (size==0L) return Unit

                    val formattedSize = if (size <= 0L) "0 B" else {
                        val units = arrayOf("B", "KB", "MB", "GB", "TB")

                        // digitGroups is the whole number of 1024 steps in the size: 1536 bytes
                        // gives 1.06, truncated to 1, so the label is "1.50 KB"; 5000000 gives 2
                        // and "4.77 MB". String.format uses the default locale, so the decimal
                        // mark may be a comma.
                        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()

                        String.format(
                            "%.2f %s",
                            size / 1024.0.pow(
                                digitGroups.toDouble()
                            ),
                            units[digitGroups]
                        )
                    }

                    val dateModified = f_2.E(cursor,MediaStore.MediaColumns.DATE_MODIFIED)

                    // Only "images" and "videos" add anything; a row whose mime type lacks the
                    // matching word, or any other media type, is dropped.
                    if (mediaType=="images") {
                        if (loweredMimeType=="image"|| loweredMimeType.contains("image")){
                            val list = secondCapture as ArrayList<Media>
                            list.add(
                                Media(
                                    0L,
                                    dateModified.toString(),
                                    0L,
                                    filePath,
                                    bucketName,
                                    formattedSize,
                                    filePath,
                                    fileName,
                                    duration,
                                    0,
                                    0,
                                    loweredMimeType
                                )
                            )
                        }
                    }else if (mediaType=="videos"){
                        if (loweredMimeType=="video"|| loweredMimeType.contains("video")){
                            val list = secondCapture as ArrayList<Media>
                            list.add(
                                Media(
                                    0L,
                                    dateModified.toString(),
                                    0L,
                                    filePath,
                                    bucketName,
                                    formattedSize,
                                    filePath,
                                    fileName,
                                    duration,
                                    0,
                                    0,
                                    loweredMimeType
                                )
                            )
                        }
                    }

                } catch (e : Exception){
                    // Any failure on a row, including the !! checks above, is logged and the row
                    // skipped, so the exception does not leave this method.
                    AppLogger.composite.error("Exception while getting dat22a->${e.message}")
                    Unit
                }
            }
            1 -> {
                val item = o as List<HistoryModel>?
                val activity = firstCapture as BrowserActivity
                Log.e(activity.tag, "onCreate: "+ item?.size )

                // Only an empty list hides the history label, list and header; a null list takes
                // the else branch and shows them, though the adapter is then left as it was.
                if (item != null && item.isEmpty()) {
                    activity.binding.historyLabel.visibility = View.GONE
                    activity.binding.historyList.visibility = View.GONE
                    activity.binding.historyHeader.visibility = View.GONE
                } else {
                    activity.binding.historyHeader.visibility = View.VISIBLE
                    activity.binding.historyLabel.visibility = View.VISIBLE
                    activity.binding.historyList.visibility = View.VISIBLE
                }
                // The built list is reversed, so the last history entry is shown first.
                val list = item?.let {
                    val newList = ArrayList<MenuRVModal>(it.size)
                    for (listEntry in it) {
                        newList.add(
                            MenuRVModal(
                                listEntry.url ?: "no", listEntry.title ?: "NO",
                                activity.menuItems.find { listEntry.type.equals(it.menuName, false) }?.menuImg
                                    ?: R.drawable.ic_video, listEntry.id
                            )
                        )
                    }
                    newList
                }?.reversed()

                if (list != null) {
                    val imageGridAdapter =secondCapture as MediaGridAdapter
                    imageGridAdapter.run {
                        // The adapter's items are replaced wholesale and the whole grid redrawn
                        // with notifyDataSetChanged.
                        imageGridAdapter.items.clear()
                        imageGridAdapter.items.addAll(list)
                        notifyDataSetChanged()
                    }
                }
            }
        }
        // Every kind returns Unit.
        return Unit
    }
    }
