/*
 * Holds the views of one media row for MediaAdapter, looking each one up by id once, when the
 * holder is made.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import recycler.IndexHolder

class MediaViewHolder(val adapter: MediaAdapter, itemView: View) : IndexHolder(itemView) {
     val thumbnail: ImageView = itemView.findViewById(R.id.imageViewThumbnail)
     /**
      * These nullable fields are null when the inflated layout lacks the id, and MediaAdapter
      * reaches them only through safe calls or a null check.
      */
     val duration:TextView? = itemView.findViewById(R.id.textDuration)
     val container: ConstraintLayout = itemView.findViewById(R.id.main_container)
     val name: TextView? = itemView.findViewById(R.id.media_name)
     val size: TextView? = itemView.findViewById(R.id.media_size)
     val info: TextView? = itemView.findViewById(R.id.media_info)
     val menuButton: AppCompatButton? = itemView.findViewById(R.id.menu_btn)
}
