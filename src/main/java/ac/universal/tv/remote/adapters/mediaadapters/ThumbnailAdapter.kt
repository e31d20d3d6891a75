/*
 * Shows a strip of media thumbnails, outlining the card at selectedPosition and passing taps to a
 * MediaItemClickListener with the item and its position. Callers fill items and set
 * selectedPosition; with the default of -1, no card is outlined.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.utils.loadImageWithOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import recycler.IndexAdapter
import recycler.IndexHolder
import callbacks.MediaCallback

class ThumbnailAdapter(val context: Context, val mListerner: MediaCallback) :
    IndexAdapter<IndexHolder>() {

    var items = ArrayList<Media>()
    var selectedPosition = -1

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): IndexHolder {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.item_thumbnail, container, false)
        return ThumbnailViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: IndexHolder, position: Int) {
        val holder = holder as ThumbnailViewHolder
        val item = items[position]

        val adapter = holder.adapter

        loadImageWithOptions(item.currentPath, holder.thumbnail, holder.adapter.context,
            false,
            null
        )

        // Each image gets a transition name from its position, such as "3_image" for position 3,
        // so a shared-element transition can pair it with a view that has the same name.
        androidx.core.view.ViewCompat.setTransitionName(holder.thumbnail, "${position}_image")

        holder.card.strokeWidth = 0
        // Changing selectedPosition needs both the old and the new positions rebound for the
        // outline to move.
        if (adapter.selectedPosition == position) {
            holder.card.strokeWidth =7
        } else {
            holder.card.strokeWidth = 0
        }

       holder.card.setOnClickListener(MediaItemClickListener(adapter, item, position,5))

    }

}
