/*
 * Holds the views of one media row, looking them up once when the holder is built. It also routes
 * clicks on the row layout to a ClickDispatcher created with code 5, the adapter and this holder.
 */
package app.browse.adapters

import ac.universal.tv.remote.R
import app.action.ClickDispatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import recycler.IndexHolder

class MediaViewHolder(adapter: MediaListAdapter, itemView: View) : IndexHolder(itemView) {
        /**
         * These ids must exist in the inflated layout, or building the holder fails on the
         * non-null fields.
         */
        val typeView: TextView = itemView.findViewById(R.id.txtType)
        val pathView: TextView = itemView.findViewById(R.id.txtPath)
        val thumbnailView: ImageView = itemView.findViewById(R.id.imgThumbnail)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.itemLayout)
        init {
            val labelView: TextView = itemView.findViewById(2131362254)
            itemLayout.setOnClickListener(ClickDispatcher(5, adapter, this))
        }
    }
