/*
 * Receives keywords submitted by the search component and launches a coroutine on the activity's
 * lifecycleScope, which is cancelled when that lifecycle is destroyed.
 */
package ac.universal.tv.remote.activity.browsemedia

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import searchlisteners.SearchListener

class SearchKeywordListener(activity: BrowserActivity) : SearchListener{

    private val activity : BrowserActivity = activity

    override fun onSearch(keywords: String) {

        activity.lifecycleScope.launch(Dispatchers.IO) {
        }

    }
}
