/*
 * Lists media file paths as rows, each with the media type label, the path text and a thumbnail
 * loaded by Glide. setData has to run first: it supplies the activity Glide is bound to, the path
 * list and the type string shared by every row. Each row's holder is a MediaViewHolder that sends
 * its clicks through a ClickDispatcher tied to this adapter.
 */
package app.browse.adapters

import ac.universal.tv.remote.activity.browsemedia.BrowserActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import recycler.IndexHolder
import recycler.RecyclerAdapter

class MediaListAdapter(val callBack: MediaItemCallback) : RecyclerAdapter() {
    var paths: ArrayList<String>? = null
    var activity: BrowserActivity? = null
    var mediaType: String? = null
    var selectedPosition = -1



    fun setData(mContext: BrowserActivity, pathList: ArrayList<String>?, type: String?) {
        this.activity =  mContext
        this.paths = pathList
        this.mediaType = type
    }

    /**
     * With no path list set, the count is 0 and nothing is bound.
     */
    override fun getItemCount() = paths?.size ?: 0

    override fun onBindViewHolder(holder: IndexHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MediaViewHolder.
        val viewHolder = holder as MediaViewHolder
        val path = paths?.get(position)
        viewHolder.typeView.text = mediaType
        viewHolder.pathView.text = path

        // Placeholder and error image depend on the media type
        val placeholderRes = when {
            // Matching ignores case, so "image" or "IMAGE" picks the image drawable, and any other
            // type, including null, gets the default drawable.
            mediaType?.equals("Image", ignoreCase = true) == true -> 2131231394
            mediaType?.equals("video", ignoreCase = true) == true -> 2131231450
            else -> 2131231149
        }

        // Without an activity the load is skipped and the ImageView keeps whatever it showed
        // before.
        activity?.let {
            // The same drawable serves as both the placeholder and the error image.
            com.bumptech.glide.Glide.with(it)
                .load(path)
                .placeholder(placeholderRes)
                .error(placeholderRes).into(viewHolder.thumbnailView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MediaViewHolder(this, LayoutInflater.from(parent.context).inflate(2131558538, parent, false))
}
