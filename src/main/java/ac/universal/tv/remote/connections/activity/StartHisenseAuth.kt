/*
 * Starts Hisense authorization in the lifecycle scope by asking the connected controller for its
 * TV state and waiting for a reply; any failure is only logged.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.widget.AuthorizationException
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.AppLogger

fun SearchActivity.startHisenseAuth() {
    lifecycleScope.launch {
        try {
            // With no controller, nothing is sent and nothing is logged.
            val controller = hisenseController ?: return@launch
            
            // Ensure connected before auth
            if (!controller.isConnected) {
                throw AuthorizationException("Not connected")
            }

            // Trigger auth sequence
            controller.sendRequest("ui_service", "gettvstate", null)
            controller.waitForResponse { it }
        } catch (e: Exception) {
            AppLogger.d(e, "Failed to start auth")
        }
    }
}
