/*
 * Groups videos into folders keyed by f_2.B of each path's parent part, then appends one
 * FolderModel per group to folderList. The deduplicated list is then shown, or an empty state if
 * it has nothing left.
 */
package ac.universal.tv.remote.fragments.mediafragment.videofragment

import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import android.view.View
import com.bumptech.glide.f_2

internal fun VideoAlbumFragment.groupVideosIntoFolders(mediaList: ArrayList<Media>, folderList: ArrayList<FolderModel>){
        // groupBy keeps first-seen order, so folders follow the order of mediaList.
        val folderMap = mediaList.groupBy { media ->
            val path = media.currentPath
            val folderName = path.substringBeforeLast("/${f_2.B(path)}")
            f_2.B(folderName)
        }

        for ((folderName, medias) in folderMap) {
            // The group's first video supplies both path and firstPic, and numberOfPics is the
            // group size.
            val folderModel = FolderModel(
                path = medias.firstOrNull()?.currentPath.toString(),
                folderName = folderName,
                numberOfPics = medias.size,
                firstPic = medias.firstOrNull()?.currentPath.toString(),
                0
                )
            folderList.add(folderModel)
        }

        // folderList is not cleared, so entries already in it win over new ones with the same
        // name; folders named "0" are dropped.
        val filteredFolderList = folderList
            .distinctBy { it.folderName } // remove duplicates
            .filter { it.folderName != "0" }
        if (filteredFolderList.isEmpty()){
            noRecordFound.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }else{
            noRecordFound.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        binding.progressBar.visibility = View.GONE
        // The adapter's list is replaced, not appended to.
        adapter.items.clear()
        adapter.items.addAll(filteredFolderList)
        adapter.notifyDataSetChanged()


}
