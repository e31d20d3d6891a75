/*
 * Extension on AudioAlbumDetailActivity that writes a search keyword to the EDIT_TEXT_VALUE
 * preference, which the activity's preference listener turns into a list filter.
 */
package ac.universal.tv.remote.activity.mediaActivity

import androidx.lifecycle.lifecycleScope
import app.remote.dispatch.AppPrefs
import kotlinx.coroutines.launch

// Stores the search query; failures are ignored.
internal fun AudioAlbumDetailActivity.saveSearchQuery(keywords: String?) {
    lifecycleScope.launch {
        runCatching {
            AppPrefs.prefs!!.edit().putString("EDIT_TEXT_VALUE", keywords).apply()
        }
    }
}
