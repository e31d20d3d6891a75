/*
 * Caches the views of one item_folder row for AudioAlbumAdapter. The views are looked up once,
 * when the holder is created, and the holder keeps the adapter that binding and click handling
 * reach through it.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import j2.y0_2

class AudioAlbumHolder(
    val adapter: AudioAlbumAdapter,
    itemView: View
) : y0_2(itemView) {

    val root: ConstraintLayout = itemView.findViewById(R.id.root)
    val thumbnail: ImageView = itemView.findViewById(R.id.folder_thumbnail)
    val titleText: TextView = itemView.findViewById(R.id.folder_title)
    val detailText: TextView = itemView.findViewById(R.id.detailText)
}
