/*
 * Caches the four views of one media_item_list row and keeps the owning MediaListAdapter, which
 * onBindViewHolder uses for its context and to build click listeners.
 */
package adapters

import ac.universal.tv.remote.R

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

class MediaViewHolder(val adapter: MediaListAdapter, view: View) : BaseViewHolder(view) {
    val thumbnail = view.findViewById<ImageView>(R.id.fileIcon)
    val title = view.findViewById<TextView>(R.id.fileName)
    val checkButton: ImageButton = view.findViewById(R.id.checkButton)
    val subtitle: TextView = view.findViewById(R.id.fileInfo)
}
