/*
 * Loads albums with M_2.queryAlbums on the caller's dispatcher, then on the main thread puts them
 * into the album fragment's adapter and hides its progress bar.
 */
package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import android.view.View
import androidx.work.M_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumLoader(private val fragment: AudioAlbumFragment){

    suspend fun load(){

        val albumList = M_2.queryAlbums(fragment.requireContext())

        withContext(Dispatchers.Main) {

            // A null result leaves the adapter unchanged, but the progress bar is still hidden
            // below.
            albumList?.let {
                fragment.adapter.apply {
                    items = it
                    // New items replace the previous contents of filteredItems.
                    filteredItems.clear()
                    filteredItems.addAll(it)
                }

                fragment.adapter.notifyDataSetChanged()
            }

            fragment.binding.apply {
                progressBar.visibility = View.GONE
            }
        }

    }

}
