/*
 * Keeps one album per artist from M_2.queryAlbums, then on the main thread fills the artist
 * fragment's adapter or shows a toast when nothing came back, and hides the progress bar in both
 * cases.
 */
package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import ac.universal.tv.remote.R
import android.view.View
import android.widget.Toast
import androidx.work.M_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistLoader(private val fragment: AudioArtistFragment) {

    suspend fun load() {
        try {
            // distinctBy keeps the first album for each artist, so two albums by one artist give
            // one entry; a null context or a null query result leaves artistList null.
            val artistList = fragment.context?.let { M_2.queryAlbums(it)?.distinctBy { album -> album.artist } }

            withContext(Dispatchers.Main) {
                if (artistList != null) {
                    fragment.adapter.apply {
                        items = artistList
                        filteredItems.clear()
                        filteredItems.addAll(artistList)
                    }
                    fragment.adapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.toast_no_artist_found), Toast.LENGTH_SHORT).show()
                }

                fragment.binding.progressBar.visibility = View.GONE
            }
        } catch (throwable: Throwable) {
            // failures while loading are ignored
        }
    }
}
