/*
 * Runs in one of two modes for BrowserActivity. Mode 0 gathers the URLs from MediaRegistryHolder's
 * image list into the activity's mediaUrls, then sets the video button's drawable and clickability
 * from the result. Any other mode only makes the loader view visible.
 */
package ac.universal.tv.remote.activity.browsemedia

import android.util.Log
import android.view.View
import androidx.work.M_2
import app.media.MediaItem
import app.media.MediaRegistryHolder

class ImageListRunnable(  private val activity: BrowserActivity, private val mode: Int) : Runnable{
    override fun run() {
        when(mode){

            0 -> {
                // The drawable is set before any URL is gathered and is replaced below once the
                // code knows whether mediaUrls is empty.
                activity.binding.videoButton.setImageDrawable(M_2.getDrawable(activity.context, 2131231394))

                // Entries that are not MediaItem map to null and are dropped by the loop below;
                // each entry's fields are logged as it is mapped.
                val updatedArray = MediaRegistryHolder.registry?.images.orEmpty().map { item ->

                    val mediaItem = item as? MediaItem
                    val mediaUrl = mediaItem?.url
                    val type = mediaItem?.type
                    val title = mediaItem?.title
                    val isVex = if (mediaItem != null) false else null
                    val referer = mediaItem?.referer


                    Log.e(activity.tag, "updateArray:${type} -->> ${title} -->> ${isVex} -->> ${referer} -->> $mediaUrl ")

                    mediaUrl
                }

                // Non-null URLs are appended after whatever mediaUrls already holds; nothing is
                // cleared first.
                for (item in updatedArray) {
                    if (item != null) {
                        activity.mediaUrls.add(item)
                    }
                }


                // Clickability and the final drawable follow the same test, so the button is
                // enabled only when at least one URL is present.
                activity.binding.videoButton.isClickable = !activity.mediaUrls.isEmpty()
                if (activity.mediaUrls.isNotEmpty()) {
                    activity.binding.videoButton.setImageDrawable(M_2.getDrawable(activity.context, 2131231720))
                } else {
                    activity.binding.videoButton.setImageDrawable(M_2.getDrawable(activity.context, 2131231719))
                }

            }
            else ->  activity.loaderView?.visibility = View.VISIBLE


        }
    }
}
