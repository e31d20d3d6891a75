/*
 * Fetches the "videos" media list via W0_2.u and groups it into folderList on the main thread,
 * where the album view is updated.
 */
package ac.universal.tv.remote.fragments.mediafragment.videofragment

import ac.universal.tv.remote.model.FolderModel
import androidx.datastore.preferences.protobuf.W0_2
import androidx.datastore.preferences.protobuf.u
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun VideoAlbumFragment.loadAlbums(folderList: ArrayList<FolderModel>){
      // Nothing is loaded without a context.
      context?.let { context ->
      W0_2.u(context, "videos"
      ) { mediaList -> lifecycleScope.launch(Dispatchers.Main) { groupVideosIntoFolders(mediaList,folderList) }
      }
      }
}
