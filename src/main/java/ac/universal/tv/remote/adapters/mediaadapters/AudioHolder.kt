/*
 * Keeps the card, thumbnail, more button, title and artist views of one item_audio row. They are
 * found once, at creation, for AudioAdapter to fill on each bind.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView

/**
 * Unlike the other holders, it extends RecyclerView.ViewHolder directly rather than y0_2.
 */
class AudioHolder(
    val adapter: AudioAdapter,
    itemView: View
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

    val card: CardView = itemView.findViewById(R.id.card_music)
    val thumbnail = itemView.findViewById<ImageView>(R.id.thumbnail)
    val moreButton: AppCompatButton = itemView.findViewById(R.id.button_more)
    val titleText = itemView.findViewById<TextView>(R.id.titleText)
    val artistText: TextView = itemView.findViewById(R.id.artistText)
}
