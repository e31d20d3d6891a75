package callbacks

import ac.universal.tv.remote.model.FolderModel
import ac.universal.tv.remote.model.Media
import android.view.View

/**
 * What the media lists report to their screen. A tapped row is cast (openMedia for photos, playMedia for
 * videos), the row's menu button opens the item popup (onItemClick), a tapped folder opens it (onFolderClick).
 */
interface MediaCallback {
    fun onMediaClicked(media: Media, position: Int, mediaList: ArrayList<Media>) = openMedia(media, position, mediaList)

    fun openMedia(media: Media, position: Int, mediaList: ArrayList<Media>) = playMedia(media, position, mediaList)

    fun playMedia(media: Media, position: Int, mediaList: ArrayList<Media>) {}

    fun onItemClick(position: Int, mediaList: ArrayList<Media>, view: View) {}

    fun onFolderClicked(folder: FolderModel, position: Int) = onFolderClick(folder, position)

    fun onFolderClick(folder: FolderModel, position: Int) {}
}
