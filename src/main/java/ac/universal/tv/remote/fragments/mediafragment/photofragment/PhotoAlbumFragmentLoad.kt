/*
 * Requests the "images" items through W0_2.u and passes them to loadFolders in a Main-dispatcher
 * coroutine on lifecycleScope, so the views are touched on the main thread; with no context
 * nothing runs.
 */
package ac.universal.tv.remote.fragments.mediafragment.photofragment

import ac.universal.tv.remote.model.FolderModel
import androidx.datastore.preferences.protobuf.W0_2
import androidx.datastore.preferences.protobuf.u
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun PhotoAlbumFragment.loadImages(folderList: ArrayList<FolderModel>) {
    context?.let {
        W0_2.u(it, "images") { items ->
            lifecycleScope.launch(Dispatchers.Main) { loadFolders(items, folderList) }

        }
    }
}
