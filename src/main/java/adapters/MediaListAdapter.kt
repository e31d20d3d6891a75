/*
 * Lists either Media items or AudioModel tracks, each with a check button for building a queue.
 * updateItems loads the data: it sets the mode flags, clears every item's tick and refreshes all
 * rows. onBindViewHolder casts each entry according to isMediaList, so the list must hold only the
 * matching type. Tapping a check button hands the item to an ItemClickListener, which flips its
 * tick, sets hasChanges and rebinds the row.
 */
package adapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.utils.loadImageWithOptions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import j2.X_2
import j2.y0_2

import functions.ResultCallback

import java.io.Serializable

import reflect.ViewHelpers

class MediaListAdapter(val context: Context, val callBack: ResultCallback) :
    X_2<y0_2>() {

    /**
     * The list starts empty, so getItemCount returns 0 until updateItems is called.
     */
    var items: List<Any> = emptyList()
    var isMediaList = true
    /**
     * ItemClickListener reads this flag: when false, each toggled entry is written to Paper; when
     * true, Media entries are forwarded to callBack.
     */
    var persistSelection = false
    /**
     * ItemClickListener sets this to true after any toggle, and nothing in this adapter resets it.
     */
    var hasChanges = false

    /** True until the player first shows its queue hint from this adapter. */
    var isFirstOpen = true

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: ArrayList<Any>, isMediaList: Boolean, persistSelection: Boolean) {
        this.isMediaList = isMediaList
        this.persistSelection = persistSelection
        // Ticks are cleared on the item objects themselves, so the same objects passed in again
        // start unselected. Entries of other types are left unchanged.
        newItems.forEach {
            if (it is AudioModel){
                it.isTicked = false
            }
            if (it is Media){
                it.isTicked = false
            }
        }
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): y0_2 {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.media_item_list, parent, false)
        return MediaViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: y0_2, position: Int) {

        val itemHolder = holder as MediaViewHolder
        // A Media entry while isMediaList is false, or an AudioModel while it is true, throws
        // ClassCastException here.
        val audio: Serializable = if (isMediaList) {
            items[position] as Media
        } else {
            items[position] as AudioModel
        }

        val title = itemHolder.title
        val thumbnail = itemHolder.thumbnail
        val artist = itemHolder.subtitle
        val adapter = itemHolder.adapter
        val checkButton = itemHolder.checkButton
        if (audio is AudioModel) {
            if (audio.isTicked) {
                // Every bind calls disable for ticked rows and enable for unticked rows, so a
                // recycled check button never keeps the previous row's state.
                ViewHelpers.disable(checkButton)
            } else {
                ViewHelpers.enable(checkButton)
            }
            val img = if (audio.isTicked) R.drawable.sel else R.drawable.unselected
            checkButton.setImageResource(img)
            // Visibility is set back to VISIBLE because a Media row bound to the same holder hides
            // the subtitle.
            artist.visibility = View.VISIBLE
            loadImageWithOptions(
                audio.coverArt, thumbnail, adapter.context,
                isPlaceholder = true, int = R.drawable.music_thumb
            )
            title.text = audio.title
            artist.text = audio.artist
            checkButton.setOnClickListener(ItemClickListener(audio, adapter, position, 0))

        }
        if (audio is Media) {
            if (audio.isTicked) {
                ViewHelpers.disable(checkButton)
            } else {
                ViewHelpers.enable(checkButton)
            }
            val img = if (audio.isTicked) R.drawable.sel else R.drawable.unselected
            checkButton.setImageResource(img)
            // The media path itself is passed as the image source, with queue_video as the
            // placeholder.
            loadImageWithOptions(
                audio.currentPath, thumbnail, adapter.context,
                isPlaceholder = true, int = R.drawable.queue_video
            )
            title?.text = audio.mediaName
            artist.visibility = View.GONE
            // A kind of 1 makes ItemClickListener treat the item as Media.
            checkButton.setOnClickListener(ItemClickListener(audio, adapter, position, 1))

        }

    }

}
