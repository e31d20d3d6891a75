/*
 * Fetches the "videos" media list via W0_2.u and passes it to applyVideoItems on the main thread,
 * replacing the shown items.
 */
package ac.universal.tv.remote.fragments.mediafragment.videofragment

import androidx.datastore.preferences.protobuf.W0_2
import androidx.datastore.preferences.protobuf.u
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun AllVideosFragment.loadVideos() {
            // Nothing is loaded when the fragment has no context.
            context?.let { context ->
            W0_2.u(context, "videos"
            ) { mediaList -> lifecycleScope.launch(Dispatchers.Main) { applyVideoItems(mediaList) }
        }
            }
}
