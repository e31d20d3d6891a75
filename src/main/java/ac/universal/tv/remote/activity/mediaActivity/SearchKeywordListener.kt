/*
 * Saves a submitted search string for the hosting media activity, with the action code choosing
 * the target: 0 album detail, 1 audio, 2 audio album, 3 photo, and any other value video. Each
 * branch casts the stored activity to that type, so a mismatched code throws ClassCastException.
 * It then launches the save on Dispatchers.IO in that activity's lifecycleScope, so a pending save
 * is cancelled along with the activity.
 */
package ac.universal.tv.remote.activity.mediaActivity

import androidx.lifecycle.lifecycleScope
import app.ui.remote.BaseRemoteActivity
import app.remote.dispatch.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import searchlisteners.SearchListener

class SearchKeywordListener(private val activity: BaseRemoteActivity, private val action: Int) : SearchListener {
    override fun onSearch(keywords: String) {
        when (action) {
            0 -> {
                val albumActivity: AlbumDetailActivity = activity as AlbumDetailActivity
                albumActivity.lifecycleScope.launch(Dispatchers.IO) { SearchHistorySaver(keywords).save() }
            }

            1 -> {
                val audioActivity: AudioActivity = activity as AudioActivity
                audioActivity.lifecycleScope.launch(Dispatchers.IO) { audioActivity.saveKeywords(keywords) }
            }

            2 -> {
                val audioAlbumActivity: AudioAlbumDetailActivity = activity as AudioAlbumDetailActivity
                audioAlbumActivity.lifecycleScope.launch(Dispatchers.IO) { audioAlbumActivity.saveSearchQuery(keywords) }
            }

            3 -> {
                val photoActivity: PhotoActivity = activity as PhotoActivity
                photoActivity.lifecycleScope.launch(Dispatchers.IO) {
                    kotlin.runCatching { AppPrefs.preferences.edit().putString("EDIT_TEXT_VALUE", keywords).apply() }
                }
            }

            else -> {
                // VideoActivity passes 4, which lands here, and runCatching discards any exception
                // thrown while writing EDIT_TEXT_VALUE.
                val videoActivity: VideoActivity = activity as VideoActivity
                videoActivity.lifecycleScope.launch(Dispatchers.IO) {
                    kotlin.runCatching { AppPrefs.preferences.edit().putString("EDIT_TEXT_VALUE", keywords).apply() }
                }
            }
        }
    }
}
