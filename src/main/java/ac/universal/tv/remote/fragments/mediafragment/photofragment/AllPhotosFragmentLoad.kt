/*
 * Fetches the "images" items through W0_2.u, then on the UI thread hands them to the photo
 * adapter. It shows binding.c only when there are items, and hides binding.d_3 in every case.
 */
package ac.universal.tv.remote.fragments.mediafragment.photofragment

import ac.universal.tv.remote.activity.mediaActivity.PhotoActivity
import androidx.datastore.preferences.protobuf.W0_2
import androidx.datastore.preferences.protobuf.u
import android.view.View
import logging.AppLogger

internal fun AllPhotosFragment.loadImages() {
    context?.let {
        W0_2.u(it, "images") { items ->
            AppLogger.log("Check Data Loading Time-->1 " + items.size)
            // If the activity is null when the callback fires, runOnUiThread is never reached and
            // nothing is updated.
            activity?.runOnUiThread {
                // The one recycler shows the photos as a list or as a grid.
                (binding.c as View).visibility =
                    if (items.isNotEmpty()) View.VISIBLE else View.GONE
                if (activity != null) {
                    getPhotoAdapter().updateList(items)
                }
                (binding.d_3 as View).visibility = View.GONE
            }
        }
    }
}
