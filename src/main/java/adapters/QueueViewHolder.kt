/*
 * Caches the views of one queue_item_layout row for QueueListAdapter: the card whose stroke marks
 * the selected row, the thumbnail and two text lines, the action button and card container that
 * take click listeners, and the drag handle that takes a touch listener.
 */
package adapters

import ac.universal.tv.remote.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView

import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

import com.google.android.material.card.MaterialCardView

class QueueViewHolder(val adapter: QueueListAdapter, view: View) : BaseViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.fileIcon)
    val cardView: MaterialCardView = view.findViewById(R.id.mediaImgCard)
    val title: TextView = view.findViewById(R.id.fileName)
    val subtitle: TextView = view.findViewById(R.id.fileInfo)
    val actionButton: AppCompatButton = view.findViewById(R.id.fileButton)
    val cardContainer: CardView = view.findViewById(R.id.card_container)
    val dragHandle: ImageView = view.findViewById(R.id.fileListDrag)
}
