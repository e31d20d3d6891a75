/*
 * Extension on AudioActivity that stores a typed search keyword in shared preferences from a
 * coroutine in the activity's lifecycle scope.
 */
package ac.universal.tv.remote.activity.mediaActivity

import androidx.lifecycle.lifecycleScope
import app.remote.dispatch.AppPrefs
import kotlinx.coroutines.launch

// Stores the search keywords; failures are ignored.
internal fun AudioActivity.saveKeywords(keywords: String?) {
    lifecycleScope.launch {
        runCatching {
            AppPrefs.prefs!!.edit().putString("EDIT_TEXT_VALUE", keywords).apply()
        }
    }
}
