package adapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.QueueList
import ac.universal.tv.remote.utils.loadImageWithOptions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.core.view.p_2
import androidx.recyclerview.widget.RecyclerView

import j2.E_2
import j2.G_2
import j2.I_2
import j2.X_2
import j2.y0_2

import q0.b_2

/**
 * Rows are QueueList entries; the highlighted row and the display mode are kept here.
 */
class QueueListAdapter(val context: Context, val queueListCallBack: QueueActionListener) :
    X_2<y0_2>() {

    var items: ArrayList<QueueList> = arrayListOf()
    /**
     * -1 means no row is highlighted.
     */
    private var selectedPosition: Int = -1
    /**
     * When true, the fallback icon is always media_icon and the subtitle is always the path.
     */
    var showPathOnly: Boolean = false
    //  Lazy initialization of ItemTouchHelper
    val dragHelper: I_2 by lazy {
        val callback = QueueTouchCallback(this)
        I_2(callback)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        val helper = dragHelper
        val current = helper.r
        // Attaching the same RecyclerView again does nothing. Only a different one causes teardown
        // and rewiring.
        if (current !== recyclerView) {
            val touchListener = helper.z
            // Teardown runs only when a previous RecyclerView was attached; the first attach skips
            // straight to wiring.
            if (current != null) {
                // Detach from the previously attached RecyclerView
                current.c0(helper)
                val attached = helper.r
                attached.s.remove(touchListener)
                if (attached.t === touchListener) {
                    attached.t = null
                }
                val attachListeners = helper.r.F
                attachListeners?.remove(helper)
                val animations = helper.p
                for (i in animations.size - 1 downTo 0) {
                    val animation = animations[0] as E_2
                    animation.g.cancel()
                    helper.m.a(helper.r, animation.e)
                }
                animations.clear()
                helper.w = null
                val tracker = helper.t
                if (tracker != null) {
                    tracker.recycle()
                    helper.t = null
                }
                val gestureListener = helper.y
                if (gestureListener != null) {
                    gestureListener.a = false
                    helper.y = null
                }
                if (helper.x != null) {
                    helper.x = null
                }
            }
            // Stored first, because every read below goes through helper.r.
            helper.r = recyclerView
            val resources = recyclerView.resources
            // Swipe escape velocity and its maximum
            helper.f = resources.getDimension(2131165433)
            helper.g = resources.getDimension(2131165432)
            helper.q = ViewConfiguration.get(helper.r.context).scaledTouchSlop
            helper.r.i(helper)
            helper.r.s.add(touchListener)
            val target = helper.r
            // The list is created only when absent, so listeners already on the view are kept.
            if (target.F == null) {
                target.F = ArrayList()
            }
            target.F.add(helper)
            helper.y = G_2(helper)
            helper.x = p_2(helper.r.context, helper.y)
        }
    }

    /**
     * Rebinds everything, because both the old and the new highlighted row change.
     */
    fun setSelectedPosition(index: Int) {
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
            // Built again on every bind. The compared value is lowercased, so entries must stay
            // lowercase.
            val audioExtensions = listOf(
                "mp3", "aac", "m4a", "wav", "flac", "ogg", "opus",
                "amr", "3gp", "wma", "aiff", "pcm", "alac", "ra",
                "mid", "midi", "ac3", "oga", "mp2", "au"
            )

            // Extract the file extension and compare it with the list of audio extensions
            if (kotlin.text.E_2.H(extension, "").lowercase() in audioExtensions) {
                // Only the fallback differs: ic_music for audio extensions, media_icon otherwise.
                loadImageWithOptions(
                    audio.coverArt, thumbnail,
                    context, showPlaceholder = true, errorResId = R.drawable.ic_music
                )
            } else {
                loadImageWithOptions(
                    audio.coverArt, thumbnail,
                    context, showPlaceholder = true, errorResId = R.drawable.media_icon
                )
            }

        } else {
            loadImageWithOptions(
                audio.coverArt, thumbnail,
                context, showPlaceholder = true, errorResId = R.drawable.media_icon
            )
        }

        val title = audio.title
        val heading = holder.title
        heading.text = title

        val subTitle = holder.subtitle
        if (!adapter.showPathOnly) {
            // Picks the path or the artist depending on the mp4 check against the path.
            subTitle.text = if (kotlin.text.E_2.n(audio.path, "mp4", true)) audio.path else audio.artist
        } else {
            subTitle.text = audio.path
        }

        // Both branches set the stroke and colour, since a recycled holder keeps the last
        // highlight.
        if (adapter.selectedPosition == position){
            holder.cardView.setStrokeWidth(7);
            heading.setTextColor(b_2.getColorStateList(context, R.color.movie_border_color))
        }else{
            holder.cardView.setStrokeWidth(0);
            heading.setTextColor(b_2.getColorStateList(context, R.color.itemColor))
        }

        // New listeners on every bind, each capturing the current holder and position.
        val touch = RegistrarService(adapter, holder)
        holder.dragHandle.setOnTouchListener(touch)

        val action = TouchpadListener(adapter, position, audio)
        holder.actionButton.setOnClickListener(action)

        // The card uses the other constructor argument order from the button's listener.
        val actionContainer = TouchpadListener(adapter, audio, position)
        holder.cardContainer.setOnClickListener(actionContainer)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): y0_2 {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.queue_item_layout, parent, false)
        return QueueViewHolder(this, view)
    }

}
