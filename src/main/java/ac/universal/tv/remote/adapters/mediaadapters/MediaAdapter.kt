/*
 * Binds a list of media items as list or grid rows, loading thumbnails, names, sizes and video
 * durations, and shading the part of each name that matches the current search query. updateList
 * points both the shown list and the original list at the same list. getFilter returns a
 * MediaListFilter built with this adapter. Item dates are assigned in coroutines on the adapter's
 * main-thread scope.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.utils.loadImageWithOptions
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.datastore.preferences.a_2
import recycler.IndexAdapter
import recycler.IndexHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import listeners.ClickDispatchListener
import androidx.core.content.ContextCompat as ColorUtils
import callbacks.MediaCallback
import app.ui.filter.MediaListFilter
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class MediaAdapter(val context: Context, val mediaCallBack: MediaCallback): IndexAdapter<IndexHolder>(), Filterable, CoroutineScope {
    /**
     * Backs coroutineContext, so adapter.launch starts its work here on the main dispatcher.
     */
    val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Read only when a holder is created, so changing it affects only holders inflated afterwards.
     */
    var useGridLayout = false
    var originalList: List<Media> = mutableListOf()
    var mediaList: List<Media> = emptyList()
    var searchQuery = ""

    fun updateList(mList: ArrayList<Media>) {
        mediaList = mList
        originalList = mList
        notifyDataSetChanged()
    }

    val mediaFilter: Filter = MediaListFilter(this, 4)

    override fun getFilter(): Filter = mediaFilter

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexHolder {
        val inflater = LayoutInflater.from(context)
        val view = if(useGridLayout){
            inflater.inflate(R.layout.item_media_grid, parent, false)
        }else{inflater.inflate(R.layout.item_media, parent, false)}

        return MediaViewHolder(this,view)
    }

    override fun onBindViewHolder(holder: IndexHolder, position: Int) {
        val viewHolder = holder as MediaViewHolder
        val media = mediaList[position]
        // The type check ignores case, so any mediaType containing "video", such as "video/mp4" or
        // "VIDEO", shows the duration.
        if(media.mediaType.lowercase(Locale.getDefault()).contains("video")){
            viewHolder.duration?.visibility = View.VISIBLE
        }else{
            viewHolder.duration?.visibility = View.GONE
        }
        val adapter = viewHolder.adapter
        viewHolder.menuButton?.setOnClickListener(ClickDispatchListener(adapter,position,2))
        viewHolder.container.setOnClickListener(MediaItemClickListener(adapter, media, position,4))
        loadImageWithOptions(
            media.currentPath,
            viewHolder.thumbnail,
            adapter.context.applicationContext,
            false,
            null
        )
        viewHolder.duration?.text = a_2.v(media.videoDuration)
        viewHolder.name?.text = media.mediaName
        viewHolder.size?.text = media.mediaSize

        // The date is set asynchronously after this method returns, inside the adapter's main
        // scope.
        adapter.launch { AssignItemDateTask(viewHolder, media).assignDate() }

        // Highlight text
        if (viewHolder.name != null) {
            val fullText = media.mediaName.toString()
            // Empty names skip this block and keep the plain text set above.
            if (fullText != "") {
                val spannableString = SpannableStringBuilder(fullText)
                val lowerCaseFullText = fullText.lowercase(Locale.getDefault())
                val lowerCaseSearchQuery = adapter.searchQuery.lowercase(Locale.getDefault())
                // The match is found on lowercased copies, so the query "CAT" in the name "Black
                // cat" gives start 6 and end 9. An empty query gives start 0 and end 0.
                val start = lowerCaseFullText.indexOf(lowerCaseSearchQuery)
                val end = start + adapter.searchQuery.length

                // With no match, the name is still shown, as a spannable with no span.
                if (start != -1) {
                    spannableString.setSpan(
                        BackgroundColorSpan(ColorUtils.getColor(adapter.context,R.color.lowYellow)),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                viewHolder.name.text = spannableString
            }
        }
    }

}
