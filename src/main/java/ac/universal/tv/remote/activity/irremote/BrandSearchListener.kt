/*
 * Filters the brand list by each search string on the main thread within the activity's lifecycle
 * scope. The coroutine is cancelled if the activity is destroyed. runCatching swallows any
 * exception from the filter.
 */
package ac.universal.tv.remote.activity.irremote

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import searchlisteners.SearchListener
import adapters.ValueCallback

class BrandSearchListener(
    val activity: IRBrandActivity,
    val brandsAdapter: ValueCallback
) : SearchListener {

    override fun onSearch(keywords: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                brandsAdapter.brandFilter.filter(keywords)
            }
        }
    }
}
