/*
 * Exposes the activity's view-model store as a function, read from the activity on each call.
 */
package ac.universal.tv.remote.connections.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
