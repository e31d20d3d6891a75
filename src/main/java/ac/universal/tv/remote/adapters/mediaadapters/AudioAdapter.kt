/*
 * Binds AudioModel tracks into item_audio rows with cover art, title and artist, and highlights
 * the current query in both texts. Filtering goes through a MediaListFilter built with mode 3.
 * Rows are bound from items and query, so both must be set before the list is redrawn. A tap on
 * the card reaches callback.onAudioClicked through MediaItemClickListener code 2, and the more
 * button goes to ClickDispatchListener with code 1.
 */
package ac.universal.tv.remote.adapters.mediaadapters

import ac.universal.tv.remote.R
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.utils.loadImageWithOptions
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import callbacks.AudioCallback
import app.ui.filter.MediaListFilter
import j2.X_2
import j2.y0_2
import java.util.Locale
import listeners.ClickDispatchListener

class AudioAdapter(
    val context: Context,
    val callback: AudioCallback,
) : X_2<y0_2>(), Filterable {

    var items: List<AudioModel> = emptyList()
    var filteredItems: ArrayList<AudioModel> = arrayListOf()
    var query: String = ""

    private val mediaFilter = MediaListFilter(this, 3)

    override fun getFilter(): Filter = mediaFilter

    /**
     * Counts items, not filteredItems, so a filter result only shows once it has been placed in
     * items.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): y0_2 {
        val view = LayoutInflater.from(context).inflate(R.layout.item_audio, parent, false)
        return AudioHolder(this, view)
    }

    override fun onBindViewHolder(holder: y0_2, position: Int) {
        // The cast holds because onCreateViewHolder here only ever returns AudioHolder.
        holder as AudioHolder

        val item = items[position]

        loadImageWithOptions(
            item.coverArt,
            holder.thumbnail,
            holder.adapter.context,
            true,
            R.drawable.ronin
        )

        holder.titleText.text = item.title
        holder.artistText.text = item.artist

        highlightMatch(holder.adapter, holder.titleText, item.title)
        highlightMatch(holder.adapter, holder.artistText, item.artist)

        holder.moreButton.setOnClickListener(
            ClickDispatchListener(holder.adapter, position, 1)
        )

        // The item is captured at bind time, while the list handed to the callback is read from
        // items when the tap happens.
        holder.card.setOnClickListener(MediaItemClickListener(holder.adapter, item, position, 2))
    }

    companion object {

        // Highlights the first occurrence of the current query in the given text.
        fun highlightMatch(adapter: AudioAdapter, textView: TextView, fullText: String) {
            if (fullText.isEmpty()) return

            val spannable = SpannableStringBuilder(fullText)
            val color = androidx.core.content.ContextCompat.getColor(adapter.context, R.color.highlightny_colorish)
            val lower = fullText.lowercase(Locale.getDefault())
            val q = adapter.query.lowercase(Locale.getDefault())

            // For "Hello World" and query "wor", indexOf finds 6 and end is 6 + 3 = 9, so "Wor" is
            // highlighted; an empty query finds 0 and gives a zero-length span.
            val start = lower.indexOf(q)
            val end = start + adapter.query.length

            if (start != -1) {
                spannable.setSpan(
                    BackgroundColorSpan(color),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            textView.text = spannable
        }
    }
}
