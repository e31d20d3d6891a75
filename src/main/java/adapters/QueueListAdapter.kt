/*
 * Shows the play queue as QueueList rows that can be reordered by dragging, with one row
 * highlighted as selected. attachRecyclerView must be called for dragging to work; it creates the
 * ItemTouchHelper on first use and binds it to the list. Each bind picks a placeholder icon from
 * the file extension, shows either the artist or the path as subtitle, and gives the selected row
 * a stroked card. The drag handle and the buttons get listeners built with this adapter, and
 * QueueTouchCallback reports a finished drag through queueListCallBack.
 */
package adapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.QueueList
import ac.universal.tv.remote.utils.loadImageWithOptions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import j2.X_2
import j2.y0_2

import androidx.core.content.ContextCompat

class QueueListAdapter(val context: Context, val queueListCallBack: QueueActionListener) :
    X_2<y0_2>() {

    var items: ArrayList<QueueList> = arrayListOf()
    /**
     * The value -1 matches no row because positions start at 0, so nothing is highlighted until
     * setSelectedPosition is called.
     */
    private var selectedPosition: Int = -1
    /**
     * When this is true, every row uses the media_icon placeholder and shows the full path as its
     * subtitle.
     */
    var showPathOnly: Boolean = false
    //  Lazy initialization of ItemTouchHelper
    val dragHelper: ItemTouchHelper by lazy {
        // The helper is created on first access, so it exists only after attachRecyclerView or a
        // direct read of dragHelper.
        val callback = QueueTouchCallback(this)
        ItemTouchHelper(callback)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        dragHelper.attachToRecyclerView(recyclerView)
    }

    fun setSelectedPosition(index: Int) {
        // All rows are rebound because both the previously selected row and the new one must be
        // redrawn.
        selectedPosition = index
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: y0_2, position: Int) {

        val holder = holder as QueueViewHolder
        val audio: QueueList = items[position]
        val adapter = holder.adapter
        val showPath = adapter.showPathOnly

        val thumbnail = holder.thumbnail
        val context = adapter.context
        if (!showPath) {

            val extension = audio.path
            // The extension match ignores case, and with "" as the default a path without a dot
            // never matches. For example, "Song.MP3" gives "mp3" and the ic_music placeholder,
            // while "clip.mp4" gives the media_icon placeholder.
            val audioExtensions = listOf(
                "mp3", "aac", "m4a", "wav", "flac", "ogg", "opus",
                "amr", "3gp", "wma", "aiff", "pcm", "alac", "ra",
                "mid", "midi", "ac3", "oga", "mp2", "au"
            )

            // Extract the file extension and compare it with the list of audio extensions
            if (extension.substringAfterLast('.', "").lowercase() in audioExtensions) {
                loadImageWithOptions(
                    audio.coverArt, thumbnail,
                    context, isPlaceholder = true, int = R.drawable.ic_music
                )
            } else {
                loadImageWithOptions(
                    audio.coverArt, thumbnail,
                    context, isPlaceholder = true, int = R.drawable.media_icon
                )
            }

        } else {
            loadImageWithOptions(
                audio.coverArt, thumbnail,
                context, isPlaceholder = true, int = R.drawable.media_icon
            )
        }

        val title = audio.title
        val heading = holder.title
        heading.text = title

        val subTitle = holder.subtitle
        if (!adapter.showPathOnly) {
            // This is a case-insensitive substring test on the whole path. For example,
            // "/Movies/clip.MP4" shows the path as subtitle, while "song.mp3" shows the artist.
            subTitle.text = if (audio.path.contains("mp4", true)) audio.path else audio.artist
        } else {
            subTitle.text = audio.path
        }

        // Both branches set the stroke and the text colour, so a recycled holder loses an old
        // highlight. The selected row gets a stroke width of 7.
        if (adapter.selectedPosition == position){
            holder.cardView.setStrokeWidth(7);
            heading.setTextColor(ContextCompat.getColorStateList(context, R.color.movie_border_color))
        }else{
            holder.cardView.setStrokeWidth(0);
            heading.setTextColor(ContextCompat.getColorStateList(context, R.color.itemColor))
        }

        // The drag handle's touch listener receives the holder itself rather than a position.
        val touch = RegistrarService(adapter, holder)
        holder.dragHandle.setOnTouchListener(touch)

        // The position passed here is the index at bind time. notifyItemMoved during a drag does
        // not rebind rows, so moves do not update it.
        val action = TouchpadListener(adapter, position, audio)
        holder.actionButton.setOnClickListener(action)

        val actionContainer = TouchpadListener(adapter, audio, position)
        holder.cardContainer.setOnClickListener(actionContainer)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): y0_2 {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.queue_item_layout, parent, false)
        return QueueViewHolder(this, view)
    }

}
