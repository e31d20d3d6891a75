/*
 * Wraps an activity as a function that returns the activity's default view-model factory, read
 * anew on each call.
 */
package ac.universal.tv.remote.connections.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
