/*
 * Groups loaded media into album entries keyed by a folder name derived from each path, and
 * appends them to the given folderList. It then replaces the album adapter's items with that list,
 * deduplicated by name and without any folder named "0".
 */
package ac.universal.tv.remote.fragments.mediafragment.photofragment

import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import android.view.View

internal fun PhotoAlbumFragment.loadFolders(items: ArrayList<Media>, folderList: ArrayList<FolderModel>) {

    val groupedByFolder = items.groupBy {
        val folderName = com.bumptech.glide.f_2.B(
            it.currentPath.removeSuffix("/" + com.bumptech.glide.f_2.B(it.currentPath))
        )
        folderName
    }
    groupedByFolder.forEach { (folderName, mediaItems) ->
        folderList.add(
            FolderModel(
                mediaItems.firstOrNull()?.currentPath.toString(),
                folderName,
                mediaItems.size,
                mediaItems.firstOrNull()?.currentPath.toString(),
                0
            )
        )
    }

    val distinctFolders = folderList.distinctBy { it.folderName }
    val filteredFolders = distinctFolders.filter { it.folderName != "0" }
    binding.progressBar.visibility = View.GONE
    getAlbumAdapter().items.clear()
    getAlbumAdapter().items.addAll(filteredFolders)
    getAlbumAdapter().notifyDataSetChanged()
}
