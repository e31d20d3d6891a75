/*
 * Lists artist groups from AudioModel entries in the item_folder layout, with cover art, the
 * artist name highlighted for the current query, and a song count with total duration filled in
 * afterwards. Each bind launches a coroutine on the adapter's MainScope that loads that artist's
 * songs and writes the summary into detailText. Filtering uses MediaListFilter mode 2, and a tap
 * reaches callback.onGroupClicked through MediaItemClickListener code 1.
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
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import callbacks.AudioCallback
import app.ui.filter.MediaListFilter
import j2.X_2
import j2.y0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class AudioArtistAdapter(
    val context: Context,
    val callback: AudioCallback
) : X_2<y0_2>(), Filterable, CoroutineScope {

    private val scope = MainScope() // adapter-scoped coroutine scope used while binding

    /**
     * Because this adapter is the CoroutineScope, the launch below inherits MainScope's
     * main-thread dispatcher, so the TextView update runs on the UI thread.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    var items: List<AudioModel> = emptyList()
    val filteredItems: ArrayList<AudioModel> = arrayListOf()
    var query: String = ""

    private val mediaFilter = MediaListFilter(this, 2)

    override fun getFilter(): Filter = mediaFilter

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): y0_2 {
        val view = LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false)
        return AudioArtistHolder(this, view)
    }

    override fun onBindViewHolder(holder: y0_2, position: Int) {
        holder as AudioArtistHolder

        val item = items[position]

        holder.detailText.visibility = View.VISIBLE

        loadImageWithOptions(
            item.coverArt,
            holder.thumbnail,
            holder.adapter.context,
            true,
            R.drawable.ronins_tick
        )

        holder.titleText.text = "${item.artist}"

        highlightMatch(holder.adapter, holder.titleText, item.artist)

        holder.adapter.launch {

            // Despite its name, albumSongs holds the artist's songs from getAudiosByArtist; a null
            // from retrievcontext() makes the !! throw inside the coroutine.
            val albumSongs = AudioUtil(holder.adapter.callback.retrievcontext()!!)
                .getAudiosByArtist(item.artist)

            val totalSeconds = albumSongs.sumOf { it.duration }
            val formattedDuration = formatTotalDuration(totalSeconds)

            // Three songs summing to 600 show as "3 d • " followed by whatever formatTotalDuration
            // returns for 600.
            holder.detailText.text = "${albumSongs.size} d • $formattedDuration"
        }

        // Code 1 tells MediaItemClickListener to cast the adapter to AudioArtistAdapter.
        holder.root.setOnClickListener(MediaItemClickListener(holder.adapter, item, position, 1))
    }

    companion object {

        // Highlights the first occurrence of the current query in the given text.
        fun highlightMatch(adapter: AudioArtistAdapter, textView: TextView, fullText: String) {
            if (fullText.isEmpty()) return

            val spannable = SpannableStringBuilder(fullText)
            val color = androidx.core.content.ContextCompat.getColor(adapter.context, R.color.highlightny_colorish)
            val lower = fullText.lowercase(Locale.getDefault())
            val q = adapter.query.lowercase(Locale.getDefault())

            // Matching ignores case because both strings are lowercased with the default locale;
            // only the first match is highlighted, and no match leaves the text unstyled.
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
