/*
 * Waits 700 ms, then has the device adapter redraw all rows; a null adapter is skipped.
 */
package ac.universal.tv.remote.connections.activity

import kotlinx.coroutines.delay

// ═══════════════════════════════════════════════════════════════════════════════
//  ADAPTER CALLBACKS
// ═══════════════════════════════════════════════════════════════════════════════

suspend fun SearchActivity.notifyDisconnected() {
    delay(700)

    deviceAdapter?.notifyDataSetChanged()
}
