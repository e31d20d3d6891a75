/*
 * Routes a single-value result to SearchActivity or SearchActivityCasting according to actionId:
 * id 0 takes a code String, while 1 and every other id take a Boolean network state.
 */
package ac.universal.tv.remote.connections.activity

import androidx.datastore.preferences.protobuf.W0_2
import androidx.lifecycle.lifecycleScope

import app.ui.remote.BaseRemoteActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import functions.ResultCallback

class SearchResultCallback(
    private val owner: BaseRemoteActivity,
    private val actionId: Int,
) : ResultCallback {
    /**
     * The owner and p1 casts tie ids to types: 0 and 1 need a SearchActivity and any other id a
     * SearchActivityCasting, otherwise the cast throws.
     */
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                val result = p1 as String
                val ownerActivity =
                    owner as SearchActivity
                // authorizeWithCode runs on Dispatchers.IO inside the activity's lifecycle scope,
                // off the main thread.
                ownerActivity.lifecycleScope.launch(Dispatchers.IO) {
                    ownerActivity.authorizeWithCode(result)
                }
            }

            1 -> {
                val result = p1 as Boolean
                val ownerActivity =
                    owner as SearchActivity
                // True stores a new deviceKey computed from the activity; false empties its device
                // list.
                if (result) {
                    BaseRemoteActivity.deviceKey =
                        W0_2.l(
                            ownerActivity
                        )
                } else {
                    ownerActivity.devices.clear()
                }
            }

            else -> {
                val result = p1 as Boolean
                val ownerActivity =
                    owner as SearchActivityCasting
                if (result) {
                    BaseRemoteActivity.deviceKey =
                        W0_2.l(
                            ownerActivity
                        )
                } else {
                    ownerActivity.devices.clear()
                }
            }
        }
    }
}
