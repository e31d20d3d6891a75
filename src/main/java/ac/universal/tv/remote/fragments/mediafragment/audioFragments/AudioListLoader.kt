/*
 * Queries audio files on the IO dispatcher, then fills the list fragment's adapter, shows the
 * activity's rippleButton2 only when files were found, and hides the progress bar.
 */
package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import ac.universal.tv.remote.activity.mediaActivity.AudioActivity
import android.view.View
import androidx.work.M_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioListLoader(private val fragment: AudioListFragment) {

    suspend fun load() {
        val audioList = withContext(Dispatchers.IO) {
            fragment.context?.let { M_2.queryAudioFiles(it) }
        }

        // Code after withContext resumes on the caller's dispatcher, so load must be called from
        // the main thread for these view updates.
        audioList?.let {
            fragment.adapter.apply {
                items = it
                filteredItems = it
            }
            fragment.adapter.notifyDataSetChanged()
        }
        audioList?.let {
            (fragment.activity as AudioActivity).binding.rippleButton2.visibility =
                if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        fragment.binding.progressBar.visibility = View.GONE
    }
}
