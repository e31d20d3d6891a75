/*
 * Narrows one adapter's list to the entries that match a search text, with filterType picking both
 * the adapter cast and the matching rule. performFiltering builds the result off the main thread,
 * as android.widget.Filter does, and publishResults then writes it into the adapter and notifies
 * it. Type 0 re-queries a cursor, types 1 to 3 match audio albums, artists and tracks, type 4
 * matches media files, and any other value matches plain strings. For every list type, an empty
 * search yields a copy of the adapter's whole source list.
 */
package app.ui.filter

import ac.universal.tv.remote.adapters.mediaadapters.AudioAdapter
import ac.universal.tv.remote.adapters.mediaadapters.AudioAlbumAdapter
import ac.universal.tv.remote.adapters.mediaadapters.AudioArtistAdapter
import ac.universal.tv.remote.adapters.mediaadapters.MediaAdapter
import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.Media
import android.database.Cursor
import android.provider.MediaStore
import android.widget.Filter
import android.widget.Filterable
import app.ui.dropdown.DropDownElementAdapter
import j2.X_2
import java.util.Locale

/**
 * Filters the lists of the cursor, audio album, audio artist, audio, media and drop-down adapters;
 * [filterType] selects which adapter is served.
 */
class MediaListFilter : Filter {

    /**
     * Fixed at construction; each method switches on it, so it must match the adapter's real type
     * or the casts throw.
     */
    val filterType: Int
    var adaptedFilterable: Filterable? = null

    /**
     * Selects the cursor type without an adapter, so adaptedFilterable must be set before any
     * filtering or string conversion.
     */
    constructor() {
        filterType = 0
    }

    /**
     * The given object must implement Filterable and be the adapter type that filter selects.
     */
    constructor(adaptedField: X_2<*>, filter: Int) : super() {
        this.filterType = filter
        adaptedFilterable = adaptedField as Filterable
    }

    override fun convertResultToString(resultValue: Any?): CharSequence? {
        return when (filterType) {
            // For the cursor type, the adapter decides what text a picked row turns into.
            0 -> (adaptedFilterable as CursorFilterAdapter<*>).convertToString(resultValue as Cursor?)
            else -> super.convertResultToString(resultValue)
        }
    }

    final override fun performFiltering(constraint: CharSequence): FilterResults {
        return when (filterType) {

            0 -> {
                val adapter = adaptedFilterable as CursorFilterAdapter<*>
                // The adapter runs its own query for the search text; a null cursor is reported as
                // zero results with no value.
                val cursor = adapter.runQuery(constraint)
                val results = FilterResults()
                if (cursor != null) {
                    results.count = cursor.count
                    results.values = cursor
                } else {
                    results.count = 0
                    results.values = null
                }
                results
            }

            1 -> {
                // Keeps an album when its name contains the search text, ignoring case. Otherwise
                // MediaStore is asked how many tracks carry that album id, and the album stays
                // when the text appears in the phrase "N media". For example, an album of 12
                // tracks matches "12", and the text "media" matches every album.
                val b =
                    constraint.toString().takeUnless { it.isEmpty() }?.let { filterTerm ->
                        (adaptedFilterable as AudioAlbumAdapter).filteredItems.mapNotNull {
                            val matchesAlbum = it.album.lowercase(Locale.getDefault())
                                .contains(filterTerm.lowercase(Locale.ROOT))
                            if (matchesAlbum) return@mapNotNull it
                            // A missing context or resolver, or a failing query, counts as 0
                            // tracks, so such albums are then matched against "0 media".
                            val count = try {
                                (adaptedFilterable as AudioAlbumAdapter).context?.contentResolver?.query(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    arrayOf(MediaStore.Audio.Media._ID),
                                    "${MediaStore.Audio.Media.ALBUM_ID} = ?",
                                    arrayOf(it.albumId.toString()),
                                    null
                                )?.use { cursor -> cursor.count } ?: 0
                            } catch (e: Exception) {
                                0
                            }
                            val matchesCount = "$count media".lowercase(Locale.getDefault())
                                .contains(filterTerm.lowercase(Locale.ROOT))
                            if (matchesCount) it else null
                        }
                    }?.toCollection(ArrayList())
                    ?: ArrayList((adaptedFilterable as AudioAlbumAdapter).filteredItems)
                // Only values is set. The list is read from filteredItems here and written to
                // items in publishResults, so within this filter each new search starts from
                // filteredItems rather than from the last result.
                FilterResults().also { it.values = b }
            }

            // Same rule by artist name, with the track count taken over all of the artist's tracks.
            2 -> {
                val b =
                    constraint.toString().takeUnless { it.isEmpty() }?.let { filterTerm ->
                        (adaptedFilterable as AudioArtistAdapter).filteredItems.mapNotNull {
                            val matchesArtist = it.artist.lowercase(Locale.getDefault())
                                .contains(filterTerm.lowercase(Locale.ROOT))
                            if (matchesArtist) return@mapNotNull it
                            // The count compares the artist column for exact equality and, like
                            // the album count, falls back to 0 when the lookup fails.
                            val count = try {
                                (adaptedFilterable as AudioArtistAdapter).context?.contentResolver?.query(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    arrayOf(MediaStore.Audio.Media._ID),
                                    "${MediaStore.Audio.Media.ARTIST} = ?",
                                    arrayOf(it.artist),
                                    null
                                )?.use { cursor -> cursor.count } ?: 0
                            } catch (e: Exception) {
                                0
                            }
                            val matchesCount = "$count media".lowercase(Locale.getDefault())
                                .contains(filterTerm.lowercase(Locale.ROOT))
                            if (matchesCount) it else null
                        }
                    }?.toCollection(ArrayList())
                    ?: ArrayList((adaptedFilterable as AudioArtistAdapter).filteredItems)
                FilterResults().also { it.values = b }
            }

            3 -> {
                val b =
                    constraint.toString().takeUnless { it.isEmpty() }?.let { filterTerm ->
                        (adaptedFilterable as AudioAdapter).filteredItems.mapNotNull {
                            // A track stays when its title or its artist contains the search text;
                            // unlike albums and artists, no track count is consulted.
                            val matchesTitle = it.title.lowercase(Locale.getDefault()).contains(filterTerm.lowercase(Locale.ROOT))
                            val matchesArtist = it.artist.lowercase(Locale.getDefault()).contains(filterTerm.lowercase(Locale.ROOT))
                            if (matchesTitle || matchesArtist) it else null
                        }
                    }?.toCollection(ArrayList())
                    ?: ArrayList((adaptedFilterable as AudioAdapter).filteredItems)
                FilterResults().also { it.values = b }
            }

            4 -> {
                val b = constraint.toString().takeUnless { it.isEmpty() }?.let { filterTerm ->
                    (adaptedFilterable as MediaAdapter).originalList.mapNotNull {
                        // A null media name counts as no match, so such entries stay only through
                        // their path.
                        val matchesName = it.mediaName?.lowercase(Locale.getDefault())?.contains(filterTerm.lowercase(Locale.ROOT)) ?: false
                        val matchesPath = it.currentPath.lowercase(Locale.getDefault()).contains(filterTerm.lowercase(Locale.ROOT))
                        if (matchesName || matchesPath) it else null
                    }
                }?.toMutableList()?.toCollection(java.util.ArrayList())
                    ?: ArrayList(((adaptedFilterable as MediaAdapter).originalList))
                FilterResults().also { it.values = b }
            }

            else -> {
                // Each string is kept when it contains the search text, ignoring case; entries
                // come from allItems and the result goes to items.
                val b = constraint.toString().takeUnless { it.isEmpty() }?.let { filterTerm ->
                    (adaptedFilterable as DropDownElementAdapter).allItems.mapNotNull {
                        val s = if (it.lowercase(Locale.getDefault()).contains(filterTerm.lowercase(Locale.ROOT))) {
                            it
                        } else {
                            null
                        }
                        s
                    }
                }?.toCollection(ArrayList()) ?: ArrayList((adaptedFilterable as DropDownElementAdapter).allItems)
                FilterResults().also { it.values = b }
            }

        }
    }

    final override fun publishResults(constraint: CharSequence, results: FilterResults) {
        when (filterType) {
            0 -> {
                val adapter = adaptedFilterable as CursorFilterAdapter<*>
                val old: Cursor? = adapter.cursor
                // Only a non-null cursor that differs from the current one replaces it, so a
                // failed query leaves the previous rows on screen.
                if (results.values != null && results.values != old) {
                    adapter.changeCursor(results.values as Cursor?)
                }
            }

            1 -> {
                // values is always the ArrayList built for this same type in performFiltering.
                val list = results.values as ArrayList<AudioModel>
                val adapter = adaptedFilterable as AudioAlbumAdapter
                adapter.items = list
                adapter.notifyDataSetChanged()
            }

            2 -> {
                val list = results.values as ArrayList<AudioModel>
                val adapter = adaptedFilterable as AudioArtistAdapter
                adapter.items = list
                adapter.notifyDataSetChanged()
            }

            3 -> {
                val list = results.values as ArrayList<AudioModel>
                val adapter = adaptedFilterable as AudioAdapter
                adapter.items = list
                adapter.notifyDataSetChanged()
            }

            4 -> {
                // A null value publishes an empty list instead of failing the cast.
                val list = if (results.values != null) results.values as ArrayList<Media> else ArrayList()
                val adapter = adaptedFilterable as MediaAdapter
                adapter.mediaList = list
                adapter.notifyDataSetChanged()
            }

            else -> {
                val list = if (results.values != null) results.values as ArrayList<String> else ArrayList()
                val adapter = adaptedFilterable as DropDownElementAdapter
                adapter.items = list
                // notifyDataSetChanged redraws the whole list; no per-item change is computed.
                adapter.notifyDataSetChanged()
            }
        }
    }

}
