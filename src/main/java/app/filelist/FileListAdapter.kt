/*
 * Binds a list of YtFiles entries to rows that each show a resolution and a format label, plus one
 * title and one thumbnail that the adapter shares across every row. The caller sets files, title
 * and thumbnailUrl. onCreateViewHolder inflates each row into a FileViewHolder, and
 * onBindViewHolder then fills it.
 */
package app.filelist

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.YtFiles
import ac.universal.tv.remote.utils.loadImageWithOptions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.recycler.IndexHolder
import app.recycler.RecyclerAdapter
import app.action.ClickDispatcher
import com.google.common.reflect.w_2

class FileListAdapter(val callBack: w_2, val context: Context) : RecyclerAdapter() {

    var files: ArrayList<YtFiles>? = null
    var title: String? = null
    var thumbnailUrl: String? = null
    var selectedPosition = -1

    /**
     * A null list counts as zero rows, so no row is bound until files is set.
     */
    override fun getItemCount(): Int = files?.size ?: 0

    override fun onBindViewHolder(
        holder: IndexHolder,
        position: Int,

    ) {
        holder as FileViewHolder

        val current = files?.get(position)
        // An entry whose field is null falls back to the 360p and mp4 labels.
        holder.resolutionView.text = current?.resolution ?: "360p"
        holder.formatView.text = current?.format ?: "mp4"

        holder.titleView.text = title
        holder.titleView.text = title

        holder.thumbnailView.let { imageView ->
            thumbnailUrl?.let { url ->
                loadImageWithOptions(
                    url,
                    imageView,
                    context,
                    true,
                    R.drawable.youtube_logo
                )
            }
        }

        // The click goes to ClickDispatcher, which casts the row picked at click time.
        holder.itemLayout.setOnClickListener(ClickDispatcher(6, this, holder))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IndexHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.file_list_adapter, parent, false)
        return FileViewHolder(this, view)
    }
}
