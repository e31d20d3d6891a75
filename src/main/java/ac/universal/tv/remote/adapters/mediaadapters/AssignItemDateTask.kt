package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.model.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssignItemDateTask(
    private val holder: MediaViewHolder,
    private val media: Media
) {

    // Formats the modification date (stored in seconds) off the main thread and shows it.
    suspend fun assignDate() {

        // dateModified is in seconds and is scaled to milliseconds, e.g. 90 becomes 90000. A null
        // result shows "unknown date".
        val date = withContext(Dispatchers.IO) {
            com.bumptech.glide.f_2.t(media.dateModified.toLong() * 1000) ?: "unknown date"
        }

        // If info is null, the formatted text is dropped.
        holder.info?.text = date
    }
}
