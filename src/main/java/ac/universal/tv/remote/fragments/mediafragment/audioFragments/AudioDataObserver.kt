/*
 * Reacts to whole-data changes in the three audio tabs, choosing its reaction from an integer type
 * fixed at construction. Only onChanged is overridden, so item-range notifications do nothing
 * here. The album and artist reactions show the empty-state button and hide the grid when the
 * adapter is empty, and do the reverse otherwise. The list reaction hands off to
 * AudioListChangedHandler in a coroutine.
 */
package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import app.remote.ui.RemoteControlFragment
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class AudioDataObserver(private val observerType: Int, private val fragment: RemoteControlFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // 0 expects an AudioListFragment, 1 an AudioAlbumFragment and any other value an
        // AudioArtistFragment; a mismatched fragment makes the cast throw ClassCastException.
        when (observerType) {
            0 -> audioListChangedAction(fragment as AudioListFragment)
            1 -> audioAlbumChangedAction(fragment as AudioAlbumFragment)
            else -> audioArtistChangedAction(fragment as AudioArtistFragment)
        }
    }

    private fun audioListChangedAction(audioListFragment: AudioListFragment) {
        // This is launched in the view lifecycle scope, so the update is cancelled if the view is
        // destroyed first.
        audioListFragment.viewLifecycleOwner.lifecycleScope.launch {
            AudioListChangedHandler(audioListFragment).update()
        }
    }

    private fun audioAlbumChangedAction(audioAlbumFragment: AudioAlbumFragment) {
        if (audioAlbumFragment.adapter.items.isEmpty()) {
            audioAlbumFragment.noRecordFound.visibility = View.VISIBLE
            audioAlbumFragment.binding.recyclerView.visibility = View.GONE
        } else {
            audioAlbumFragment.noRecordFound.visibility = View.GONE
            audioAlbumFragment.binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun audioArtistChangedAction(audioArtistFragment: AudioArtistFragment) {
        if (audioArtistFragment.adapter.items.isEmpty()) {
            audioArtistFragment.noRecordFound.visibility = View.VISIBLE
            audioArtistFragment.binding.recyclerView.visibility = View.GONE
        } else {
            audioArtistFragment.noRecordFound.visibility = View.GONE
            audioArtistFragment.binding.recyclerView.visibility = View.VISIBLE
        }
    }
}
