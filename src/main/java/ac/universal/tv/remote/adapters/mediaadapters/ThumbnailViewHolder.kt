/*
 * Holds the thumbnail image and its card for one ThumbnailAdapter item, found by id once per
 * holder and reused on each bind.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import recycler.IndexHolder

class ThumbnailViewHolder(val adapter: ThumbnailAdapter, itemView: View) : IndexHolder(itemView) {
     val thumbnail: ImageView = itemView.findViewById(R.id.imageView)
     val card: MaterialCardView = itemView.findViewById(R.id.youTubeCardView)
}
