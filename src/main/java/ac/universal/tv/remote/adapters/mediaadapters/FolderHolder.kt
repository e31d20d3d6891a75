/*
 * Caches the thumbnail, name and detail views of a folder row for FolderAdapter; the name is held
 * in the layout's folder_title view.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import j2.y0_2

class FolderHolder(
    val adapter: FolderAdapter,
    itemView: View
) : y0_2(itemView) {

    val thumbnail: ImageView = itemView.findViewById(R.id.folder_thumbnail)
    val nameText: TextView = itemView.findViewById(R.id.folder_title)
    val detailText: TextView = itemView.findViewById(R.id.detailText)
}
