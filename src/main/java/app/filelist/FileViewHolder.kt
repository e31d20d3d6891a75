/*
 * Holds references to the five child views of one inflated file row. Each is looked up once by id,
 * so binding can set them without searching the row again.
 */
package app.filelist

import ac.universal.tv.remote.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.recycler.IndexHolder

class FileViewHolder(adapter: FileListAdapter, itemView: View) : IndexHolder(itemView) {

    val resolutionView: TextView = itemView.findViewById(R.id.quality_text)
    val formatView: TextView = itemView.findViewById(R.id.videoFormat_text)
    val titleView: TextView = itemView.findViewById(R.id.tv_file_title)
    val thumbnailView: ImageView = itemView.findViewById(R.id.iv_file_thumbnail)
    /**
     * Root layout of the row, which receives the row's click listener.
     */
    val itemLayout: ConstraintLayout = itemView.findViewById(R.id.ll_root)

}
